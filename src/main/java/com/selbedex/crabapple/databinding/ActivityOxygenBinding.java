/*
 * Holds typed references to every view of the oxygen screen's layout: three barriers, the summary,
 * chart, range, analysis and science cards, the date picker, icons, two recycler views, the
 * sparkline and the text labels. An instance is made only by bind, either on an existing tree or
 * after one of the inflate methods has inflated R.layout.activity_oxygen. bind checks all
 * twenty-nine child IDs in a fixed sequence and throws on the first that is absent, so every field
 * of a returned instance is non-null. The root must be a ConstraintLayout, and getRoot returns it
 * with that type.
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

import com.selbedex.crabapple.view.AnalysisCardView;
import com.selbedex.crabapple.view.DatePickerScrollView;
import com.selbedex.crabapple.view.NoScrollRecyclerView;
import com.selbedex.crabapple.view.OxygenBloodWaveView;
import com.selbedex.crabapple.view.OxygenLineChartView;
import com.selbedex.crabapple.view.ScienceBannerView;

import app.sidesheet.ViewUtils;

public final class ActivityOxygenBinding implements ViewBinding {
  /**
   * Private top-level view; it leaves only through getRoot, typed as ConstraintLayout, the same
   * class bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Barrier fields are constraint helpers rather than visible content, yet bind requires
   * them like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierAvgHeader;

  @NonNull
  public final Barrier barrierLatestHeader;

  @NonNull
  public final Barrier barrierRangeHeader;

  /**
   * From here on the fields mix platform widgets with the app's own view classes; bind casts each
   * lookup to exactly its field's class, so changing a view's class in the layout also means
   * changing its field type here and in bind.
   */
  @NonNull
  public final AnalysisCardView cardAiAnalysis;

  @NonNull
  public final FrameLayout cardAvgIndex;

  @NonNull
  public final ConstraintLayout cardLatest;

  @NonNull
  public final LinearLayout cardOxygenChart;

  @NonNull
  public final FrameLayout cardOxygenRange;

  @NonNull
  public final ScienceBannerView cardOxygenScience;

  @NonNull
  public final OxygenLineChartView chartOxygen;

  @NonNull
  public final DatePickerScrollView hsvDatePicker;

  @NonNull
  public final ImageView ivAvgIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLatestIcon;

  @NonNull
  public final ImageView ivNavCalendar;

  @NonNull
  public final ImageView ivRangeIcon;

  @NonNull
  public final LinearLayout layoutSummaryCards;

  @NonNull
  public final LinearLayout llOxygenXAxis;

  /**
   * Both recycler fields use NoScrollRecyclerView, and bind casts to that class, so a plain
   * RecyclerView under either ID fails with ClassCastException.
   */
  @NonNull
  public final NoScrollRecyclerView rvMetrics;

  @NonNull
  public final NoScrollRecyclerView rvOxygenDistribution;

  @NonNull
  public final OxygenBloodWaveView sparklineLatest;

  @NonNull
  public final TextView tvAvgIndex;

  @NonNull
  public final TextView tvAvgLabel;

  @NonNull
  public final TextView tvLatestLabel;

  @NonNull
  public final TextView tvLatestValue;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvOxygenRange;

  @NonNull
  public final TextView tvRangeLabel;

  /**
   * Unlike the other fields, its ID is R.id.tvStatus in camel case, so the layout must declare
   * that exact ID.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * Private and called only by bind after every argument has passed its null check. Many
   * parameters share a type, so swapping two TextViews or two ImageViews in the call would still
   * compile; the argument order in bind must follow this list exactly.
   */
  private ActivityOxygenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAvgHeader, @NonNull Barrier barrierLatestHeader,
      @NonNull Barrier barrierRangeHeader, @NonNull AnalysisCardView cardAiAnalysis,
      @NonNull FrameLayout cardAvgIndex, @NonNull ConstraintLayout cardLatest,
      @NonNull LinearLayout cardOxygenChart, @NonNull FrameLayout cardOxygenRange,
      @NonNull ScienceBannerView cardOxygenScience, @NonNull OxygenLineChartView chartOxygen,
      @NonNull DatePickerScrollView hsvDatePicker, @NonNull ImageView ivAvgIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivLatestIcon, @NonNull ImageView ivNavCalendar,
      @NonNull ImageView ivRangeIcon, @NonNull LinearLayout layoutSummaryCards,
      @NonNull LinearLayout llOxygenXAxis, @NonNull NoScrollRecyclerView rvMetrics,
      @NonNull NoScrollRecyclerView rvOxygenDistribution, @NonNull OxygenBloodWaveView sparklineLatest,
      @NonNull TextView tvAvgIndex, @NonNull TextView tvAvgLabel, @NonNull TextView tvLatestLabel,
      @NonNull TextView tvLatestValue, @NonNull TextView tvNavTitle,
      @NonNull TextView tvOxygenRange, @NonNull TextView tvRangeLabel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.barrierAvgHeader = barrierAvgHeader;
    this.barrierLatestHeader = barrierLatestHeader;
    this.barrierRangeHeader = barrierRangeHeader;
    this.cardAiAnalysis = cardAiAnalysis;
    this.cardAvgIndex = cardAvgIndex;
    this.cardLatest = cardLatest;
    this.cardOxygenChart = cardOxygenChart;
    this.cardOxygenRange = cardOxygenRange;
    this.cardOxygenScience = cardOxygenScience;
    this.chartOxygen = chartOxygen;
    this.hsvDatePicker = hsvDatePicker;
    this.ivAvgIcon = ivAvgIcon;
    this.ivBack = ivBack;
    this.ivLatestIcon = ivLatestIcon;
    this.ivNavCalendar = ivNavCalendar;
    this.ivRangeIcon = ivRangeIcon;
    this.layoutSummaryCards = layoutSummaryCards;
    this.llOxygenXAxis = llOxygenXAxis;
    this.rvMetrics = rvMetrics;
    this.rvOxygenDistribution = rvOxygenDistribution;
    this.sparklineLatest = sparklineLatest;
    this.tvAvgIndex = tvAvgIndex;
    this.tvAvgLabel = tvAvgLabel;
    this.tvLatestLabel = tvLatestLabel;
    this.tvLatestValue = tvLatestValue;
    this.tvNavTitle = tvNavTitle;
    this.tvOxygenRange = tvOxygenRange;
    this.tvRangeLabel = tvRangeLabel;
    this.tvStatus = tvStatus;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Applies the same lookup-and-break scheme to all twenty-nine children: each result is cast and
   * null-tested before the next lookup starts, and the first null leaves the labelled block for
   * the throw below. Because the lookups run in field order, when several views are absent the
   * message names only the first, e.g. barrier_avg_header is reported ahead of iv_back.
   */
  @NonNull
  public static ActivityOxygenBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it still holds the ID that failed.
    int id;
    missingId: {
      id = com.selbedex.crabapple.R.id.barrier_avg_header;
      Barrier barrierAvgHeader = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierAvgHeader == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.barrier_latest_header;
      Barrier barrierLatestHeader = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierLatestHeader == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.barrier_range_header;
      Barrier barrierRangeHeader = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierRangeHeader == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.card_ai_analysis;
      AnalysisCardView cardAiAnalysis = (AnalysisCardView) ViewUtils.findDescendantById(id, rootView);
      if (cardAiAnalysis == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.card_avg_index;
      FrameLayout cardAvgIndex = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardAvgIndex == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.card_latest;
      ConstraintLayout cardLatest = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardLatest == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.card_oxygen_chart;
      LinearLayout cardOxygenChart = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardOxygenChart == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.card_oxygen_range;
      FrameLayout cardOxygenRange = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardOxygenRange == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.card_oxygen_science;
      ScienceBannerView cardOxygenScience = (ScienceBannerView) ViewUtils.findDescendantById(id, rootView);
      if (cardOxygenScience == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.chart_oxygen;
      OxygenLineChartView chartOxygen = (OxygenLineChartView) ViewUtils.findDescendantById(id, rootView);
      if (chartOxygen == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.hsv_date_picker;
      DatePickerScrollView hsvDatePicker = (DatePickerScrollView) ViewUtils.findDescendantById(id, rootView);
      if (hsvDatePicker == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.iv_avg_icon;
      ImageView ivAvgIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAvgIcon == null) {
        break missingId;
      }

      // The same ID name appears in the order-list and payment-result bindings; each binding
      // passes its own root to the lookup.
      id = com.selbedex.crabapple.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.iv_latest_icon;
      ImageView ivLatestIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLatestIcon == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.iv_nav_calendar;
      ImageView ivNavCalendar = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivNavCalendar == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.iv_range_icon;
      ImageView ivRangeIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivRangeIcon == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.layout_summary_cards;
      LinearLayout layoutSummaryCards = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSummaryCards == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.ll_oxygen_x_axis;
      LinearLayout llOxygenXAxis = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llOxygenXAxis == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.rv_metrics;
      NoScrollRecyclerView rvMetrics = (NoScrollRecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvMetrics == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.rv_oxygen_distribution;
      NoScrollRecyclerView rvOxygenDistribution = (NoScrollRecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvOxygenDistribution == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.sparkline_latest;
      OxygenBloodWaveView sparklineLatest = (OxygenBloodWaveView) ViewUtils.findDescendantById(id, rootView);
      if (sparklineLatest == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_avg_index;
      TextView tvAvgIndex = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvgIndex == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_avg_label;
      TextView tvAvgLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_latest_label;
      TextView tvLatestLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLatestLabel == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_latest_value;
      TextView tvLatestValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_nav_title;
      TextView tvNavTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_oxygen_range;
      TextView tvOxygenRange = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOxygenRange == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_range_label;
      TextView tvRangeLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRangeLabel == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when every earlier ID has resolved.
      id = com.selbedex.crabapple.R.id.tvStatus;
      TextView tvStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout, even when every child was found.
      return new ActivityOxygenBinding((ConstraintLayout) rootView, barrierAvgHeader,
          barrierLatestHeader, barrierRangeHeader, cardAiAnalysis, cardAvgIndex, cardLatest,
          cardOxygenChart, cardOxygenRange, cardOxygenScience, chartOxygen, hsvDatePicker,
          ivAvgIcon, ivBack, ivLatestIcon, ivNavCalendar, ivRangeIcon, layoutSummaryCards,
          llOxygenXAxis, rvMetrics, rvOxygenDistribution, sparklineLatest, tvAvgIndex, tvAvgLabel,
          tvLatestLabel, tvLatestValue, tvNavTitle, tvOxygenRange, tvRangeLabel, tvStatus);
    }
    // Reached only by a break; getResourceName turns the held ID into its package:id/name form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated view rather than the parent; a
    // given parent only supplies layout params.
    View root = inflater.inflate(com.selbedex.crabapple.R.layout.activity_oxygen, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent or this throws NullPointerException; the
      // root is added before bind, so a failing bind leaves it attached.
      parent.addView(root);
    }
    // Delegates to bind so inflated and pre-existing trees go through the same checks.
    return bind(root);
  }
}
