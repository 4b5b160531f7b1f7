/*
 * Binds the item_sleep_stage_stat layout, a LinearLayout holding a circle container and text views
 * for label, duration and percent. Inflation funnels into bind, which takes the root as
 * clSleepStageStat without a lookup. It then resolves the four children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemSleepStageStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind fills both from the root cast.
   */
  @NonNull
  public final LinearLayout clSleepStageStat;

  @NonNull
  public final FrameLayout flStageCircle;

  @NonNull
  public final TextView tvStageDuration;

  @NonNull
  public final TextView tvStageLabel;

  @NonNull
  public final TextView tvStagePercent;

  private ItemSleepStageStatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clSleepStageStat, @NonNull FrameLayout flStageCircle,
      @NonNull TextView tvStageDuration, @NonNull TextView tvStageLabel,
      @NonNull TextView tvStagePercent) {
    this.rootView = rootView;
    this.clSleepStageStat = clSleepStageStat;
    this.flStageCircle = flStageCircle;
    this.tvStageDuration = tvStageDuration;
    this.tvStageLabel = tvStageLabel;
    this.tvStagePercent = tvStagePercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepStageStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepStageStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView after
    // inflating it unattached.
    View root = inflater.inflate(R.layout.item_sleep_stage_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepStageStatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigned from the root before id is first set, so this step cannot fail on a missing id.
      // id gets its first value at the next lookup, before any break can happen.
      LinearLayout clSleepStageStat = (LinearLayout) rootView;

      // Lookups go fl_stage_circle, tv_stage_duration, tv_stage_label, tv_stage_percent. With both
      // label and percent absent, only tv_stage_label appears in the message.
      id = R.id.fl_stage_circle;
      FrameLayout flStageCircle = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flStageCircle == null) {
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

      return new ItemSleepStageStatBinding((LinearLayout) rootView, clSleepStageStat, flStageCircle,
          tvStageDuration, tvStageLabel, tvStagePercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
