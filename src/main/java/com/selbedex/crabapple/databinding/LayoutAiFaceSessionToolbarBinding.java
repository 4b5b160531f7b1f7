/*
 * Gives typed access to the session toolbar layout: a stop frame, mode and language controls, and
 * an end-session area. Both inflate overloads create the view tree and send its root to bind. bind
 * looks up nine required children by id, casts each to its declared type, and passes them with the
 * root to the private constructor. A binding exists only when every lookup succeeded; the first
 * null lookup instead ends in an exception naming that id. Callers then read the public final
 * fields and getRoot.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * LayoutAiFaceSessionToolbarBinding 类：
 * 布局视图绑定类。
 */
public final class LayoutAiFaceSessionToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object bind received, cast to ConstraintLayout, so the
   * layout's root element must be a ConstraintLayout or bind fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flStop;

  @NonNull
  public final ImageView ivModeIcon;

  @NonNull
  public final ImageView ivSwapLanguage;

  @NonNull
  public final LinearLayout layoutEndSession;

  @NonNull
  public final LinearLayout layoutLanguageSelector;

  @NonNull
  public final LinearLayout layoutModeToggle;

  @NonNull
  public final TextView tvModeLabel;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  private LayoutAiFaceSessionToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flStop, @NonNull ImageView ivModeIcon, @NonNull ImageView ivSwapLanguage,
      @NonNull LinearLayout layoutEndSession, @NonNull LinearLayout layoutLanguageSelector,
      @NonNull LinearLayout layoutModeToggle, @NonNull TextView tvModeLabel,
      @NonNull TextView tvSourceLanguage, @NonNull TextView tvTargetLanguage) {
    this.rootView = rootView;
    this.flStop = flStop;
    this.ivModeIcon = ivModeIcon;
    this.ivSwapLanguage = ivSwapLanguage;
    this.layoutEndSession = layoutEndSession;
    this.layoutLanguageSelector = layoutLanguageSelector;
    this.layoutModeToggle = layoutModeToggle;
    this.tvModeLabel = tvModeLabel;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiFaceSessionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so it returns the layout's own root for bind, while
   * parent, when given, still shapes the layout params. The manual addView means attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static LayoutAiFaceSessionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_face_session_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiFaceSessionToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The nine lookups run in this fixed order, and the first null stops the rest. For example, if
    // layout_end_session and tv_mode_label are both absent, the break happens at
    // layout_end_session with id set to it, so only that id is reported.
    missingId: {
      id = R.id.fl_stop;
      // The cast runs before the null check. A view of a different type under this id raises
      // ClassCastException rather than the missing-view exception.
      @Nullable FrameLayout flStop = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.iv_mode_icon;
      @Nullable ImageView ivModeIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R.id.iv_swap_language;
      @Nullable ImageView ivSwapLanguage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSwapLanguage == null) {
        break missingId;
      }

      id = R.id.layout_end_session;
      @Nullable LinearLayout layoutEndSession = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutEndSession == null) {
        break missingId;
      }

      id = R.id.layout_language_selector;
      @Nullable LinearLayout layoutLanguageSelector = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutLanguageSelector == null) {
        break missingId;
      }

      id = R.id.layout_mode_toggle;
      @Nullable LinearLayout layoutModeToggle = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutModeToggle == null) {
        break missingId;
      }

      id = R.id.tv_mode_label;
      @Nullable TextView tvModeLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_source_language;
      @Nullable TextView tvSourceLanguage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSourceLanguage == null) {
        break missingId;
      }

      id = R.id.tv_target_language;
      @Nullable TextView tvTargetLanguage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTargetLanguage == null) {
        break missingId;
      }

      // Several parameters share a type: two ImageViews, three LinearLayouts and three TextViews.
      // The argument order must therefore track the constructor's parameter order exactly, since a
      // swap among same-typed views would compile and silently bind the wrong view to a field.
      return new LayoutAiFaceSessionToolbarBinding((ConstraintLayout) rootView, flStop, ivModeIcon,
          ivSwapLanguage, layoutEndSession, layoutLanguageSelector, layoutModeToggle, tvModeLabel,
          tvSourceLanguage, tvTargetLanguage);
    }
    // Runs only after a break, with id naming the failed lookup. getResourceName turns it into the
    // resource name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
