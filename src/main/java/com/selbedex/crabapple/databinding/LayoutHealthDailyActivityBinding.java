/*
 * Gives typed access to the daily activity panel of the health screen. The panel holds an arc view
 * with a centre area, step, goal, calorie and distance readouts with their icons and units, an
 * activity status row and an edit-goal image. Either inflate overload produces the view tree and
 * passes its root to bind. bind resolves twenty-one required children by id in a fixed order,
 * casts each to its declared type, and hands them with the root to the private constructor. A
 * binding is returned only when every lookup produced a view; the first failed lookup ends bind
 * with an exception naming that id. The public final fields are then read directly by callers.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.DailyActivityArcView;

import app.sidesheet.ViewUtils;

/**
 * LayoutHealthDailyActivityBinding 类：
 * 布局视图绑定类。
 */
public final class LayoutHealthDailyActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's root
   * element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEditGoal;

  @NonNull
  public final ImageView ivActivityStatus;

  @NonNull
  public final ImageView ivCalorieIcon;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final ImageView ivStepIcon;

  @NonNull
  public final LinearLayout layoutActivityStatus;

  /**
   * Both this and layoutArcContainer are ConstraintLayouts found by id under the root. They are
   * distinct from rootView, which bind takes as given rather than looking up.
   */
  @NonNull
  public final ConstraintLayout layoutArcCenter;

  @NonNull
  public final ConstraintLayout layoutArcContainer;

  @NonNull
  public final LinearLayout layoutCalorie;

  @NonNull
  public final LinearLayout layoutDailyMetrics;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final TextView tvActivityStatus;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvCalorieValue;

  @NonNull
  public final TextView tvCurrentSteps;

  @NonNull
  public final TextView tvCurrentStepsLabel;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvGoalSteps;

  @NonNull
  public final TextView tvGoalStepsLabel;

  /**
   * Holds the app's own DailyActivityArcView. It is resolved and cast the same way as the platform
   * views, so the view under that id must be a DailyActivityArcView or a subclass of it.
   */
  @NonNull
  public final DailyActivityArcView viewDailyActivityArc;

  private LayoutHealthDailyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEditGoal, @NonNull ImageView ivActivityStatus,
      @NonNull ImageView ivCalorieIcon, @NonNull ImageView ivDistanceIcon,
      @NonNull ImageView ivStepIcon, @NonNull LinearLayout layoutActivityStatus,
      @NonNull ConstraintLayout layoutArcCenter, @NonNull ConstraintLayout layoutArcContainer,
      @NonNull LinearLayout layoutCalorie, @NonNull LinearLayout layoutDailyMetrics,
      @NonNull LinearLayout layoutDistance, @NonNull TextView tvActivityStatus,
      @NonNull TextView tvCalorieUnit, @NonNull TextView tvCalorieValue,
      @NonNull TextView tvCurrentSteps, @NonNull TextView tvCurrentStepsLabel,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvDistanceValue,
      @NonNull TextView tvGoalSteps, @NonNull TextView tvGoalStepsLabel,
      @NonNull DailyActivityArcView viewDailyActivityArc) {
    this.rootView = rootView;
    this.btnEditGoal = btnEditGoal;
    this.ivActivityStatus = ivActivityStatus;
    this.ivCalorieIcon = ivCalorieIcon;
    this.ivDistanceIcon = ivDistanceIcon;
    this.ivStepIcon = ivStepIcon;
    this.layoutActivityStatus = layoutActivityStatus;
    this.layoutArcCenter = layoutArcCenter;
    this.layoutArcContainer = layoutArcContainer;
    this.layoutCalorie = layoutCalorie;
    this.layoutDailyMetrics = layoutDailyMetrics;
    this.layoutDistance = layoutDistance;
    this.tvActivityStatus = tvActivityStatus;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvCalorieValue = tvCalorieValue;
    this.tvCurrentSteps = tvCurrentSteps;
    this.tvCurrentStepsLabel = tvCurrentStepsLabel;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvGoalSteps = tvGoalSteps;
    this.tvGoalStepsLabel = tvGoalStepsLabel;
    this.viewDailyActivityArc = viewDailyActivityArc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false so that it returns the layout root that bind
   * needs. A non-null parent is still used to build the root's layout params. Because attaching is
   * done by hand afterwards, attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static LayoutHealthDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_health_daily_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthDailyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run top to bottom, and a null result breaks out with id still set to that lookup,
    // skipping all later lookups and the constructor. For example, if both layout_calorie and
    // tv_goal_steps are absent, the break happens at layout_calorie, the ninth lookup, and only
    // that id appears in the message. Reordering these blocks changes which id gets reported when
    // several are absent, but not whether bind succeeds.
    missingId: {
      id = R.id.btn_edit_goal;
      // Each cast runs before its null check. A view of a different type under the id throws
      // ClassCastException instead of the missing-view exception, and the id is not named.
      @Nullable ImageView btnEditGoal = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnEditGoal == null) {
        break missingId;
      }

      id = R.id.iv_activity_status;
      @Nullable ImageView ivActivityStatus = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivActivityStatus == null) {
        break missingId;
      }

      id = R.id.iv_calorie_icon;
      @Nullable ImageView ivCalorieIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCalorieIcon == null) {
        break missingId;
      }

      id = R.id.iv_distance_icon;
      @Nullable ImageView ivDistanceIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDistanceIcon == null) {
        break missingId;
      }

      id = R.id.iv_step_icon;
      @Nullable ImageView ivStepIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivStepIcon == null) {
        break missingId;
      }

      id = R.id.layout_activity_status;
      @Nullable LinearLayout layoutActivityStatus = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutActivityStatus == null) {
        break missingId;
      }

      id = R.id.layout_arc_center;
      @Nullable ConstraintLayout layoutArcCenter = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutArcCenter == null) {
        break missingId;
      }

      id = R.id.layout_arc_container;
      @Nullable ConstraintLayout layoutArcContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutArcContainer == null) {
        break missingId;
      }

      id = R.id.layout_calorie;
      @Nullable LinearLayout layoutCalorie = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutCalorie == null) {
        break missingId;
      }

      id = R.id.layout_daily_metrics;
      @Nullable LinearLayout layoutDailyMetrics = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDailyMetrics == null) {
        break missingId;
      }

      id = R.id.layout_distance;
      @Nullable LinearLayout layoutDistance = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.tv_activity_status;
      @Nullable TextView tvActivityStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvActivityStatus == null) {
        break missingId;
      }

      id = R.id.tv_calorie_unit;
      @Nullable TextView tvCalorieUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tv_calorie_value;
      @Nullable TextView tvCalorieValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.tv_current_steps;
      @Nullable TextView tvCurrentSteps = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCurrentSteps == null) {
        break missingId;
      }

      id = R.id.tv_current_steps_label;
      @Nullable TextView tvCurrentStepsLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCurrentStepsLabel == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      @Nullable TextView tvDistanceUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      @Nullable TextView tvDistanceValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_goal_steps;
      @Nullable TextView tvGoalSteps = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGoalSteps == null) {
        break missingId;
      }

      id = R.id.tv_goal_steps_label;
      @Nullable TextView tvGoalStepsLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGoalStepsLabel == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all twenty-one locals are non-null, which is what the
      // constructor's NonNull parameters rely on.
      id = R.id.view_daily_activity_arc;
      @Nullable DailyActivityArcView viewDailyActivityArc = (DailyActivityArcView) ViewUtils.findDescendantById(id, rootView);
      if (viewDailyActivityArc == null) {
        break missingId;
      }

      // Many arguments share a type: five ImageViews, four LinearLayouts, two ConstraintLayouts
      // and ten TextViews. Their order must match the constructor's parameter order one for one,
      // because a swap between two same-typed views would compile and leave fields such as
      // tvCalorieValue and tvDistanceValue pointing at each other's views.
      return new LayoutHealthDailyActivityBinding((ConstraintLayout) rootView, btnEditGoal,
          ivActivityStatus, ivCalorieIcon, ivDistanceIcon, ivStepIcon, layoutActivityStatus,
          layoutArcCenter, layoutArcContainer, layoutCalorie, layoutDailyMetrics, layoutDistance,
          tvActivityStatus, tvCalorieUnit, tvCalorieValue, tvCurrentSteps, tvCurrentStepsLabel,
          tvDistanceUnit, tvDistanceValue, tvGoalSteps, tvGoalStepsLabel, viewDailyActivityArc);
    }
    // Only reached through a break. id then holds the first lookup that came back null, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
