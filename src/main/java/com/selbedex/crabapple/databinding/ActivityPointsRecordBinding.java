/*
 * Binds R.layout.activity_points_record to typed fields: three ConstraintLayout sections, a
 * RecyclerView, three tab TextViews each paired with an indicator typed as plain View, and
 * TextViews for the earned and consumed figures and their units. inflate builds the tree and
 * passes its root to bind. bind looks up every required id in a fixed order and calls the private
 * constructor only after all are found. Every field is therefore set exactly once and never null.
 * The first missing id makes bind throw, and no binding is made.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityPointsRecordBinding implements ViewBinding {
  /**
   * The view bind received, cast once to ConstraintLayout and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutPointsStatistics;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Only looked up by the binding; setting an adapter or layout manager is left to the code that
   * uses it.
   */
  @NonNull
  public final RecyclerView rvPointsRecord;

  @NonNull
  public final TextView tabAll;

  /**
   * Typed only as View, so bind accepts any view class under this id without a cast. The same
   * holds for the consume and earn indicators.
   */
  @NonNull
  public final View tabAllIndicator;

  @NonNull
  public final TextView tabConsume;

  @NonNull
  public final View tabConsumeIndicator;

  @NonNull
  public final TextView tabEarn;

  @NonNull
  public final View tabEarnIndicator;

  @NonNull
  public final TextView tvConsumedPoints;

  @NonNull
  public final TextView tvConsumedUnit;

  @NonNull
  public final TextView tvEarnedPoints;

  @NonNull
  public final TextView tvEarnedUnit;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found
   * non-null.
   */
  private ActivityPointsRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutPointsStatistics, @NonNull ConstraintLayout layoutTab,
      @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView rvPointsRecord,
      @NonNull TextView tabAll, @NonNull View tabAllIndicator, @NonNull TextView tabConsume,
      @NonNull View tabConsumeIndicator, @NonNull TextView tabEarn,
      @NonNull View tabEarnIndicator, @NonNull TextView tvConsumedPoints,
      @NonNull TextView tvConsumedUnit, @NonNull TextView tvEarnedPoints,
      @NonNull TextView tvEarnedUnit, @NonNull TextView tvStatistics, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutPointsStatistics = layoutPointsStatistics;
    this.layoutTab = layoutTab;
    this.layoutTop = layoutTop;
    this.rvPointsRecord = rvPointsRecord;
    this.tabAll = tabAll;
    this.tabAllIndicator = tabAllIndicator;
    this.tabConsume = tabConsume;
    this.tabConsumeIndicator = tabConsumeIndicator;
    this.tabEarn = tabEarn;
    this.tabEarnIndicator = tabEarnIndicator;
    this.tvConsumedPoints = tvConsumedPoints;
    this.tvConsumedUnit = tvConsumedUnit;
    this.tvEarnedPoints = tvEarnedPoints;
    this.tvEarnedUnit = tvEarnedUnit;
    this.tvStatistics = tvStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than the parent, and
    // bind needs that root. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_points_record, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first absent id is the one reported. For example, with
      // both layout_tab and tv_title missing, the message names layout_tab.
      id = R.id.iv_back;
      // Casts to the declared class, so a view found under this id with a different type throws
      // ClassCastException instead of the missing-view exception.
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_points_statistics;
      ConstraintLayout layoutPointsStatistics = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutPointsStatistics == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_points_record;
      RecyclerView rvPointsRecord = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvPointsRecord == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_all_indicator;
      // No cast here, unlike the TextView lookups around it, so only an absent id can fail this
      // step.
      View tabAllIndicator = ViewUtils.findDescendantById(id, rootView);
      if (tabAllIndicator == null) {
        break missingId;
      }

      id = R.id.tab_consume;
      TextView tabConsume = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabConsume == null) {
        break missingId;
      }

      id = R.id.tab_consume_indicator;
      View tabConsumeIndicator = ViewUtils.findDescendantById(id, rootView);
      if (tabConsumeIndicator == null) {
        break missingId;
      }

      id = R.id.tab_earn;
      TextView tabEarn = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabEarn == null) {
        break missingId;
      }

      id = R.id.tab_earn_indicator;
      View tabEarnIndicator = ViewUtils.findDescendantById(id, rootView);
      if (tabEarnIndicator == null) {
        break missingId;
      }

      id = R.id.tv_consumed_points;
      TextView tvConsumedPoints = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvConsumedPoints == null) {
        break missingId;
      }

      id = R.id.tv_consumed_unit;
      TextView tvConsumedUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvConsumedUnit == null) {
        break missingId;
      }

      id = R.id.tv_earned_points;
      TextView tvEarnedPoints = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEarnedPoints == null) {
        break missingId;
      }

      id = R.id.tv_earned_unit;
      TextView tvEarnedUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEarnedUnit == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for. Passing bind a root that is not a ConstraintLayout
      // throws ClassCastException after all lookups have passed.
      return new ActivityPointsRecordBinding((ConstraintLayout) rootView, ivBack,
          layoutPointsStatistics, layoutTab, layoutTop, rvPointsRecord, tabAll, tabAllIndicator,
          tabConsume, tabConsumeIndicator, tabEarn, tabEarnIndicator, tvConsumedPoints,
          tvConsumedUnit, tvEarnedPoints, tvEarnedUnit, tvStatistics, tvTitle);
    }
    // Reported by resource name, e.g. "com.selbedex.crabapple:id/tab_earn", so the message
    // matches the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever holding a partly filled binding.
    // The text is the fixed prefix joined directly to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
