/*
 * Binds the view_sleep_analysis_card layout to eight views under a ConstraintLayout root: five
 * text views, two images and a linear layout. inflate builds the tree, adds it to a parent when
 * asked, and passes it to bind. bind resolves the ids one by one and returns a binding only when
 * every one is found; otherwise it throws with the first missing id's resource name.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ViewSleepAnalysisCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the view with this id may be a TextView or any subclass of it; the cast in
   * bind enforces that.
   */
  @NonNull
  public final TextView btnAiThreeDays;

  @NonNull
  public final TextView btnAiWeek;

  @NonNull
  public final TextView btnAiYesterday;

  @NonNull
  public final ImageView ivAiMascot;

  @NonNull
  public final ImageView ivAiTitleBg;

  @NonNull
  public final LinearLayout llAiRange;

  @NonNull
  public final TextView tvAiDesc;

  @NonNull
  public final TextView tvAiTitle;

  /**
   * Private, so bind is the only caller, and it reaches this point only after all eight lookups
   * return non-null views.
   */
  private ViewSleepAnalysisCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAiThreeDays, @NonNull TextView btnAiWeek, @NonNull TextView btnAiYesterday,
      @NonNull ImageView ivAiMascot, @NonNull ImageView ivAiTitleBg,
      @NonNull LinearLayout llAiRange, @NonNull TextView tvAiDesc, @NonNull TextView tvAiTitle) {
    this.rootView = rootView;
    this.btnAiThreeDays = btnAiThreeDays;
    this.btnAiWeek = btnAiWeek;
    this.btnAiYesterday = btnAiYesterday;
    this.ivAiMascot = ivAiMascot;
    this.ivAiTitleBg = ivAiTitleBg;
    this.llAiRange = llAiRange;
    this.tvAiDesc = tvAiDesc;
    this.tvAiTitle = tvAiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepAnalysisCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepAnalysisCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the tree is attached by addView below, so
    // attachToParent true needs a non-null parent or that call fails.
    View root = inflater.inflate(R.layout.view_sleep_analysis_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepAnalysisCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      // The eight lookups run in a fixed order, and the block is left at the first null. If
      // iv_ai_mascot and tv_ai_title were both missing, id would still hold R.id.iv_ai_mascot, and
      // only that name would reach the exception.
      id = R.id.btn_ai_three_days;
      TextView btnAiThreeDays = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnAiThreeDays == null) {
        break missingId;
      }

      id = R.id.btn_ai_week;
      TextView btnAiWeek = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnAiWeek == null) {
        break missingId;
      }

      id = R.id.btn_ai_yesterday;
      TextView btnAiYesterday = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnAiYesterday == null) {
        break missingId;
      }

      id = R.id.iv_ai_mascot;
      ImageView ivAiMascot = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAiMascot == null) {
        break missingId;
      }

      id = R.id.iv_ai_title_bg;
      ImageView ivAiTitleBg = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAiTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_ai_range;
      LinearLayout llAiRange = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llAiRange == null) {
        break missingId;
      }

      id = R.id.tv_ai_desc;
      TextView tvAiDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAiDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_title;
      TextView tvAiTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAiTitle == null) {
        break missingId;
      }

      return new ViewSleepAnalysisCardBinding((ConstraintLayout) rootView, btnAiThreeDays, btnAiWeek,
          btnAiYesterday, ivAiMascot, ivAiTitleBg, llAiRange, tvAiDesc, tvAiTitle);
    }
    // getResourceName returns the full package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
