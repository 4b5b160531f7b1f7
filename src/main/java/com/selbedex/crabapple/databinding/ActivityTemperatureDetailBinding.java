/*
 * Connects the views of the activity_temperature_detail layout to typed final fields so callers
 * can reach each one without doing their own lookups. Both inflate overloads turn the layout
 * resource into a view tree and hand its root to bind. bind looks up twenty-nine views by id in a
 * fixed order and casts each to its declared type. If every lookup succeeds, the private
 * constructor stores the root and the views. The first lookup that yields null jumps out of a
 * labeled block, and bind throws a NullPointerException naming that id's resource; once built, the
 * object holds these references and returns the root from getRoot.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.AnalysisCardView;
import com.selbedex.crabapple.view.DatePickerScrollView;
import com.selbedex.crabapple.view.NoScrollRecyclerView;
import com.selbedex.crabapple.view.ScienceBannerView;
import com.selbedex.crabapple.view.TemperatureLineChartView;

import app.sidesheet.ViewUtils;

/**
 * A view binding class for the layout file R.layout.activity_temperature_detail.
 */
public final class ActivityTemperatureDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts whatever view
   * it receives to ConstraintLayout, so a layout whose top element is another class fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Barrier fields are required like any other view: removing one from the layout makes
   * bind throw, so the layout and this class must change together.
   */
  @NonNull
  public final Barrier barrierAvgHeader;

  @NonNull
  public final Barrier barrierLatestHeader;

  @NonNull
  public final Barrier barrierRangeHeader;

  /**
   * Fields typed with the app's own view classes (this one, the banner, the chart, the date picker
   * and the recycler view) are cast to those exact classes in bind; swapping the layout element
   * for a different class surfaces as a ClassCastException, not as a missing-id error.
   */
  @NonNull
  public final AnalysisCardView cardAiAnalysis;

  @NonNull
  public final FrameLayout cardAvgIndex;

  @NonNull
  public final ConstraintLayout cardLatest;

  @NonNull
  public final LinearLayout cardTemperatureChart;

  @NonNull
  public final FrameLayout cardTemperatureRange;

  @NonNull
  public final ScienceBannerView cardTemperatureScience;

  @NonNull
  public final TemperatureLineChartView chartTemperature;

  @NonNull
  public final DatePickerScrollView hsvDatePicker;

  @NonNull
  public final ImageView ivAvgIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLatestIcon;

  @NonNull
  public final ImageView ivLatestStatus;

  @NonNull
  public final ImageView ivNavCalendar;

  @NonNull
  public final ImageView ivRangeIcon;

  @NonNull
  public final LinearLayout layoutSummaryCards;

  @NonNull
  public final NoScrollRecyclerView rvTemperatureDistribution;

  @NonNull
  public final TextView tvAvgLabel;

  @NonNull
  public final TextView tvAvgUnit;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvLatestLabel;

  @NonNull
  public final TextView tvLatestUnit;

  @NonNull
  public final TextView tvLatestValue;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvRangeLabel;

  /**
   * Its resource id is the camelCase tvStatus, unlike the snake_case ids of the other views in
   * this layout, so renaming it in the layout means changing R.id.tvStatus in bind as well.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTemperatureRange;

  /**
   * Private so that instances come only from bind, which supplies every argument after checking it
   * is non-null; the parameter order here must match the argument order of the call at the end of
   * bind, because many parameters share a type and a swap would still compile.
   */
  private ActivityTemperatureDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAvgHeader, @NonNull Barrier barrierLatestHeader,
      @NonNull Barrier barrierRangeHeader, @NonNull AnalysisCardView cardAiAnalysis,
      @NonNull FrameLayout cardAvgIndex, @NonNull ConstraintLayout cardLatest,
      @NonNull LinearLayout cardTemperatureChart, @NonNull FrameLayout cardTemperatureRange,
      @NonNull ScienceBannerView cardTemperatureScience,
      @NonNull TemperatureLineChartView chartTemperature,
      @NonNull DatePickerScrollView hsvDatePicker, @NonNull ImageView ivAvgIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivLatestIcon, @NonNull ImageView ivLatestStatus,
      @NonNull ImageView ivNavCalendar, @NonNull ImageView ivRangeIcon,
      @NonNull LinearLayout layoutSummaryCards,
      @NonNull NoScrollRecyclerView rvTemperatureDistribution, @NonNull TextView tvAvgLabel,
      @NonNull TextView tvAvgUnit, @NonNull TextView tvAvgValue, @NonNull TextView tvLatestLabel,
      @NonNull TextView tvLatestUnit, @NonNull TextView tvLatestValue, @NonNull TextView tvNavTitle,
      @NonNull TextView tvRangeLabel, @NonNull TextView tvStatus,
      @NonNull TextView tvTemperatureRange) {
    this.rootView = rootView;
    this.barrierAvgHeader = barrierAvgHeader;
    this.barrierLatestHeader = barrierLatestHeader;
    this.barrierRangeHeader = barrierRangeHeader;
    this.cardAiAnalysis = cardAiAnalysis;
    this.cardAvgIndex = cardAvgIndex;
    this.cardLatest = cardLatest;
    this.cardTemperatureChart = cardTemperatureChart;
    this.cardTemperatureRange = cardTemperatureRange;
    this.cardTemperatureScience = cardTemperatureScience;
    this.chartTemperature = chartTemperature;
    this.hsvDatePicker = hsvDatePicker;
    this.ivAvgIcon = ivAvgIcon;
    this.ivBack = ivBack;
    this.ivLatestIcon = ivLatestIcon;
    this.ivLatestStatus = ivLatestStatus;
    this.ivNavCalendar = ivNavCalendar;
    this.ivRangeIcon = ivRangeIcon;
    this.layoutSummaryCards = layoutSummaryCards;
    this.rvTemperatureDistribution = rvTemperatureDistribution;
    this.tvAvgLabel = tvAvgLabel;
    this.tvAvgUnit = tvAvgUnit;
    this.tvAvgValue = tvAvgValue;
    this.tvLatestLabel = tvLatestLabel;
    this.tvLatestUnit = tvLatestUnit;
    this.tvLatestValue = tvLatestValue;
    this.tvNavTitle = tvNavTitle;
    this.tvRangeLabel = tvRangeLabel;
    this.tvStatus = tvStatus;
    this.tvTemperatureRange = tvTemperatureRange;
  }

  /**
   * Returns the same view object bind received, typed as ConstraintLayout through the cast made
   * when the instance was built.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the returned root
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityTemperatureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityTemperatureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; the parent still lets it build layout params
    // suited to that parent. Attaching is done afterwards by addView, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_temperature_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly with a root inflated elsewhere, as long as that root is a
   * ConstraintLayout holding all twenty-nine ids; otherwise it throws instead of returning a
   * partial binding.
   */
  @NonNull
  public static ActivityTemperatureDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Every null result breaks out of this block to the error path below; the return inside the
    // block is reached only when no lookup broke out. The label and the String variable named
    // missingId below live in separate Java namespaces, so they do not clash.
    missingId: {
      // Lookups run in constructor-parameter order, so with several views missing the error names
      // the earliest one here: if both iv_back and tv_avg_label are absent, the message names
      // iv_back.
      id = R.id.barrier_avg_header;
      Barrier barrierAvgHeader = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierAvgHeader == null) {
        break missingId;
      }

      id = R.id.barrier_latest_header;
      Barrier barrierLatestHeader = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierLatestHeader == null) {
        break missingId;
      }

      id = R.id.barrier_range_header;
      Barrier barrierRangeHeader = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierRangeHeader == null) {
        break missingId;
      }

      id = R.id.card_ai_analysis;
      AnalysisCardView cardAiAnalysis = (AnalysisCardView) ViewUtils.findDescendantById(id, rootView);
      if (cardAiAnalysis == null) {
        break missingId;
      }

      id = R.id.card_avg_index;
      FrameLayout cardAvgIndex = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardAvgIndex == null) {
        break missingId;
      }

      id = R.id.card_latest;
      ConstraintLayout cardLatest = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardLatest == null) {
        break missingId;
      }

      id = R.id.card_temperature_chart;
      LinearLayout cardTemperatureChart = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardTemperatureChart == null) {
        break missingId;
      }

      id = R.id.card_temperature_range;
      FrameLayout cardTemperatureRange = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardTemperatureRange == null) {
        break missingId;
      }

      id = R.id.card_temperature_science;
      ScienceBannerView cardTemperatureScience = (ScienceBannerView) ViewUtils.findDescendantById(id, rootView);
      if (cardTemperatureScience == null) {
        break missingId;
      }

      id = R.id.chart_temperature;
      TemperatureLineChartView chartTemperature = (TemperatureLineChartView) ViewUtils.findDescendantById(id, rootView);
      if (chartTemperature == null) {
        break missingId;
      }

      id = R.id.hsv_date_picker;
      DatePickerScrollView hsvDatePicker = (DatePickerScrollView) ViewUtils.findDescendantById(id, rootView);
      if (hsvDatePicker == null) {
        break missingId;
      }

      id = R.id.iv_avg_icon;
      ImageView ivAvgIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAvgIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_latest_icon;
      ImageView ivLatestIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLatestIcon == null) {
        break missingId;
      }

      id = R.id.iv_latest_status;
      ImageView ivLatestStatus = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLatestStatus == null) {
        break missingId;
      }

      id = R.id.iv_nav_calendar;
      ImageView ivNavCalendar = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivNavCalendar == null) {
        break missingId;
      }

      id = R.id.iv_range_icon;
      ImageView ivRangeIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivRangeIcon == null) {
        break missingId;
      }

      id = R.id.layout_summary_cards;
      LinearLayout layoutSummaryCards = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSummaryCards == null) {
        break missingId;
      }

      id = R.id.rv_temperature_distribution;
      NoScrollRecyclerView rvTemperatureDistribution = (NoScrollRecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvTemperatureDistribution == null) {
        break missingId;
      }

      id = R.id.tv_avg_label;
      TextView tvAvgLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = R.id.tv_avg_unit;
      TextView tvAvgUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvgUnit == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_latest_label;
      TextView tvLatestLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLatestLabel == null) {
        break missingId;
      }

      id = R.id.tv_latest_unit;
      TextView tvLatestUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLatestUnit == null) {
        break missingId;
      }

      id = R.id.tv_latest_value;
      TextView tvLatestValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_range_label;
      TextView tvRangeLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRangeLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup; past its check, every local found above is known to be non-null.
      id = R.id.tv_temperature_range;
      TextView tvTemperatureRange = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTemperatureRange == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast directly; the casts of the found views
      // were already made at each lookup.
      return new ActivityTemperatureDetailBinding((ConstraintLayout) rootView, barrierAvgHeader,
          barrierLatestHeader, barrierRangeHeader, cardAiAnalysis, cardAvgIndex, cardLatest,
          cardTemperatureChart, cardTemperatureRange, cardTemperatureScience, chartTemperature,
          hsvDatePicker, ivAvgIcon, ivBack, ivLatestIcon, ivLatestStatus, ivNavCalendar,
          ivRangeIcon, layoutSummaryCards, rvTemperatureDistribution, tvAvgLabel, tvAvgUnit,
          tvAvgValue, tvLatestLabel, tvLatestUnit, tvLatestValue, tvNavTitle, tvRangeLabel,
          tvStatus, tvTemperatureRange);
    }
    // Reached only through a break, with id holding the missing view's id; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to catch it; a missing view
    // shows up when binding rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
