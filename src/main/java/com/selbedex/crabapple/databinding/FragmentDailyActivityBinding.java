/*
 * Binds the daily activity screen by resolving sixteen child views once and exposing them as final
 * fields, together with the root ConstraintLayout. The children include a custom
 * DatePickerScrollView and a StepBarChartView. The view at layout_daily_activity is not stored
 * itself; it is passed to LayoutHealthDailyActivityBinding.bind, and the object that call returns
 * is kept instead. The inflate overloads create the tree and call bind, which resolves every id in
 * a fixed order, builds that nested object among the other lookups, and calls the private
 * constructor only after all of them succeed. A missing child makes bind throw a
 * NullPointerException naming the first absent id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.DatePickerScrollView;
import com.selbedex.crabapple.view.StepBarChartView;

import app.sidesheet.ViewUtils;

public final class FragmentDailyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button here, whereas btn_back in the contact list layout is bound as ImageButton,
   * which is not a Button subclass. Each binding casts to its own layout's type.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnCalendar;

  @NonNull
  public final ConstraintLayout cardCalorie;

  @NonNull
  public final ConstraintLayout cardDistance;

  @NonNull
  public final ImageView ivCalorieIcon;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final LinearLayout layoutActivityLevels;

  /**
   * Holds what LayoutHealthDailyActivityBinding.bind returned for the view found at
   * layout_daily_activity, not that view itself.
   */
  @NonNull
  public final LayoutHealthDailyActivityBinding layoutDailyActivity;

  /**
   * The id is rv_dates, but the field is the custom DatePickerScrollView, so the cast in bind
   * requires that class or a subclass at this id.
   */
  @NonNull
  public final DatePickerScrollView rvDates;

  @NonNull
  public final TextView tvCalorieLabel;

  @NonNull
  public final TextView tvCardCalorieValue;

  @NonNull
  public final TextView tvCardDistanceValue;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StepBarChartView viewStepChart;

  /**
   * Positional with six TextView arguments in a row, so misordering them in the call from bind
   * still compiles but assigns the text views to the wrong fields.
   */
  private FragmentDailyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnCalendar, @NonNull ConstraintLayout cardCalorie,
      @NonNull ConstraintLayout cardDistance, @NonNull ImageView ivCalorieIcon,
      @NonNull ImageView ivDistanceIcon, @NonNull LinearLayout layoutActivityLevels,
      @NonNull LayoutHealthDailyActivityBinding layoutDailyActivity,
      @NonNull DatePickerScrollView rvDates, @NonNull TextView tvCalorieLabel,
      @NonNull TextView tvCardCalorieValue, @NonNull TextView tvCardDistanceValue,
      @NonNull TextView tvDistanceLabel, @NonNull TextView tvPageTitle, @NonNull TextView tvTitle,
      @NonNull StepBarChartView viewStepChart) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCalendar = btnCalendar;
    this.cardCalorie = cardCalorie;
    this.cardDistance = cardDistance;
    this.ivCalorieIcon = ivCalorieIcon;
    this.ivDistanceIcon = ivDistanceIcon;
    this.layoutActivityLevels = layoutActivityLevels;
    this.layoutDailyActivity = layoutDailyActivity;
    this.rvDates = rvDates;
    this.tvCalorieLabel = tvCalorieLabel;
    this.tvCardCalorieValue = tvCardCalorieValue;
    this.tvCardDistanceValue = tvCardDistanceValue;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvPageTitle = tvPageTitle;
    this.tvTitle = tvTitle;
    this.viewStepChart = viewStepChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, so changes made through it affect the displayed tree.
    return rootView;
  }

  @NonNull
  public static FragmentDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching, when requested, happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_daily_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check that finds nothing breaks out of this block, skipping the nested bind and the
    // constructor call if they have not run yet.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_calendar;
      ImageButton btnCalendar = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.card_calorie;
      ConstraintLayout cardCalorie = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardCalorie == null) {
        break missingId;
      }

      id = R.id.card_distance;
      ConstraintLayout cardDistance = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardDistance == null) {
        break missingId;
      }

      id = R.id.iv_calorie_icon;
      ImageView ivCalorieIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCalorieIcon == null) {
        break missingId;
      }

      id = R.id.iv_distance_icon;
      ImageView ivDistanceIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDistanceIcon == null) {
        break missingId;
      }

      id = R.id.layout_activity_levels;
      LinearLayout layoutActivityLevels = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutActivityLevels == null) {
        break missingId;
      }

      id = R.id.layout_daily_activity;
      // Fetched as a plain View with no cast, because it is only handed to the nested binding's
      // bind. Its null check comes first, so an absent view at this id is reported as
      // layout_daily_activity.
      View layoutDailyActivity = ViewUtils.findDescendantById(id, rootView);
      if (layoutDailyActivity == null) {
        break missingId;
      }
      // Runs before rv_dates and every later lookup, so any exception from the nested bind
      // propagates before those ids are checked, and the error path at the end of this method is
      // not reached for it.
      LayoutHealthDailyActivityBinding binding_layoutDailyActivity = LayoutHealthDailyActivityBinding.bind(layoutDailyActivity);

      id = R.id.rv_dates;
      DatePickerScrollView rvDates = (DatePickerScrollView) ViewUtils.findDescendantById(id, rootView);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.tv_calorie_label;
      TextView tvCalorieLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCalorieLabel == null) {
        break missingId;
      }

      id = R.id.tv_card_calorie_value;
      TextView tvCardCalorieValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCardCalorieValue == null) {
        break missingId;
      }

      id = R.id.tv_card_distance_value;
      TextView tvCardDistanceValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCardDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_step_chart;
      StepBarChartView viewStepChart = (StepBarChartView) ViewUtils.findDescendantById(id, rootView);
      if (viewStepChart == null) {
        break missingId;
      }

      return new FragmentDailyActivityBinding((ConstraintLayout) rootView, btnBack, btnCalendar,
          cardCalorie, cardDistance, ivCalorieIcon, ivDistanceIcon, layoutActivityLevels,
          binding_layoutDailyActivity, rvDates, tvCalorieLabel, tvCardCalorieValue,
          tvCardDistanceValue, tvDistanceLabel, tvPageTitle, tvTitle, viewStepChart);
    }
    // id is the last value assigned before the break. For example, with tv_page_title missing, the
    // thirteen earlier lookups and the nested bind have succeeded, and tv_title and
    // view_step_chart are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
