/*
 * Binds the item_sleep_stage_detail layout, a ConstraintLayout row for one sleep stage. It holds a
 * dot, text views for label, status, duration, percent and range, a ProgressBar, its FrameLayout
 * container and a Guideline. Callers inflate through either overload or pass an existing view to
 * bind. bind resolves all nine children in a fixed order and stops at the first one missing with a
 * NullPointerException naming its resource id, so any returned binding has every field filled.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemSleepStageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgressContainer;

  @NonNull
  public final Guideline guidelineProgressStart;

  @NonNull
  public final ProgressBar progressStage;

  @NonNull
  public final TextView tvStageDuration;

  @NonNull
  public final TextView tvStageLabel;

  @NonNull
  public final TextView tvStagePercent;

  @NonNull
  public final TextView tvStageRange;

  @NonNull
  public final TextView tvStageStatus;

  @NonNull
  public final View viewStageDot;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemSleepStageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgressContainer, @NonNull Guideline guidelineProgressStart,
      @NonNull ProgressBar progressStage, @NonNull TextView tvStageDuration,
      @NonNull TextView tvStageLabel, @NonNull TextView tvStagePercent,
      @NonNull TextView tvStageRange, @NonNull TextView tvStageStatus,
      @NonNull View viewStageDot) {
    this.rootView = rootView;
    this.flProgressContainer = flProgressContainer;
    this.guidelineProgressStart = guidelineProgressStart;
    this.progressStage = progressStage;
    this.tvStageDuration = tvStageDuration;
    this.tvStageLabel = tvStageLabel;
    this.tvStagePercent = tvStagePercent;
    this.tvStageRange = tvStageRange;
    this.tvStageStatus = tvStageStatus;
    this.viewStageDot = viewStageDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepStageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepStageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params during inflation. When attachToParent is true the
    // root is added explicitly, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_sleep_stage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepStageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before every lookup, id is set to the view about to be found, and a null result breaks out
    // of the block with id still naming that view. For example, if the layout lacked
    // tv_stage_range, the first five lookups succeed and the exception names tv_stage_range,
    // leaving tv_stage_status and view_stage_dot unchecked.
    missingId: {
      id = R.id.fl_progress_container;
      FrameLayout flProgressContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flProgressContainer == null) {
        break missingId;
      }

      id = R.id.guideline_progress_start;
      // The cast requires this id to belong to a Guideline; any other view type throws
      // ClassCastException instead of the missing-id error.
      Guideline guidelineProgressStart = (Guideline) ViewUtils.findDescendantById(id, rootView);
      if (guidelineProgressStart == null) {
        break missingId;
      }

      id = R.id.progress_stage;
      ProgressBar progressStage = (ProgressBar) ViewUtils.findDescendantById(id, rootView);
      if (progressStage == null) {
        break missingId;
      }

      id = R.id.tv_stage_duration;
      TextView tvStageDuration = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStageDuration == null) {
        break missingId;
      }

      id = R.id.tv_stage_label;
      TextView tvStageLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStageLabel == null) {
        break missingId;
      }

      id = R.id.tv_stage_percent;
      TextView tvStagePercent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStagePercent == null) {
        break missingId;
      }

      id = R.id.tv_stage_range;
      TextView tvStageRange = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStageRange == null) {
        break missingId;
      }

      id = R.id.tv_stage_status;
      TextView tvStageStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStageStatus == null) {
        break missingId;
      }

      id = R.id.view_stage_dot;
      View viewStageDot = ViewUtils.findDescendantById(id, rootView);
      if (viewStageDot == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast still requires a
      // ConstraintLayout top element.
      return new ItemSleepStageDetailBinding((ConstraintLayout) rootView, flProgressContainer,
          guidelineProgressStart, progressStage, tvStageDuration, tvStageLabel, tvStagePercent,
          tvStageRange, tvStageStatus, viewStageDot);
    }
    // getResourceName converts the numeric id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
