/*
 * Binds the HRV screen layout. inflate builds the view tree from activity_hrvactivity and hands
 * its root to bind. bind finds each of the 29 required child views by ID and passes them, with the
 * root, to the private constructor. The binding holds only final references, so callers reach
 * views through its public fields instead of searching the tree again. The two inflate overloads
 * and bind share no state, so each call yields an independent binding. bind also works alone on a
 * tree inflated elsewhere, as long as that tree's root is a ConstraintLayout.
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
import com.selbedex.crabapple.view.HrvPulseSparklineView;
import com.selbedex.crabapple.view.NoScrollRecyclerView;
import com.selbedex.crabapple.view.ScienceBannerView;
import com.selbedex.crabapple.view.TemperatureLineChartView;

import app.sidesheet.ViewUtils;

/**
 * {@code ActivityHrvactivityBinding} 类：
 * - **业务概述**：该类是 `activity_hrvactivity.xml` 布局文件对应的 ViewBinding 实现，使得代码能够以类型安全的方式访问视图。
 */
public final class ActivityHrvactivityBinding implements ViewBinding {
  /**
   * - **根视图**：布局文件的最顶层容器，这里是 `androidx.constraintlayout.widget.ConstraintLayout`。
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * - **屏障**：用于布局，`barrierAvgHeader`：平均指数头屏障。
   */
  @NonNull
  public final Barrier barrierAvgHeader;

  /**
   * - **屏障**：用于布局，`barrierLatestHeader`：最新头屏障。
   */
  @NonNull
  public final Barrier barrierLatestHeader;

  /**
   * - **屏障**：用于布局，`barrierRangeHeader`：范围头屏障。
   */
  @NonNull
  public final Barrier barrierRangeHeader;

  /**
   * - **卡片**：AI分析卡片容器。
   */
  @NonNull
  public final AnalysisCardView cardAiAnalysis;

  /**
   * - **卡片**：平均指数部分的卡片容器，显示平均HRV指数。
   */
  @NonNull
  public final FrameLayout cardAvgIndex;

  /**
   * - **卡片**：HRV 数据图表展示区域。
   */
  @NonNull
  public final LinearLayout cardHrvChart;

  /**
   * - **卡片**：HRV 范围卡片。
   */
  @NonNull
  public final FrameLayout cardHrvRange;

  /**
   * - **卡片**：HRV 科学信息横幅。
   */
  @NonNull
  public final ScienceBannerView cardHrvScience;

  /**
   * - **卡片**：最新HRV数据显示卡片。
   */
  @NonNull
  public final ConstraintLayout cardLatest;

  /**
   * - **图表视图**：HRV 折线图视图。
   */
  @NonNull
  public final TemperatureLineChartView chartHrvLine;

  /**
   * - **日历选择器**：水平滚动日期选择区域。
   */
  @NonNull
  public final DatePickerScrollView hsvDatePicker;

  /**
   * - **图标**：显示平均指数图标。
   */
  @NonNull
  public final ImageView ivAvgIcon;

  /**
   * - **按钮**：返回上一页按钮。
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * - **图标**：日历图标。
   */
  @NonNull
  public final ImageView ivCalendar;

  /**
   * - **图标**：最新数据图标。
   */
  @NonNull
  public final ImageView ivLatestIcon;

  /**
   * - **图标**：范围图标。
   */
  @NonNull
  public final ImageView ivRangeIcon;

  /**
   * - **容器**：摘要卡片布局。
   */
  @NonNull
  public final LinearLayout layoutSummaryCards;

  /**
   * - **列表视图**：HRV 数据分布列表。
   */
  @NonNull
  public final NoScrollRecyclerView rvHrvDistribution;

  /**
   * - **文本视图**：平均指数标签。
   */
  @NonNull
  public final TextView tvAvgLabel;

  /**
   * - **文本视图**：平均指数单位。
   */
  @NonNull
  public final TextView tvAvgUnit;

  /**
   * - **文本视图**：显示平均HRV指数值。
   */
  @NonNull
  public final TextView tvAvgValue;

  /**
   * - **文本视图**：显示 HRV 值范围。
   */
  @NonNull
  public final TextView tvHrvRange;

  /**
   * - **文本视图**：显示 HRV 的状态。
   */
  @NonNull
  public final TextView tvHrvStatus;

  /**
   * - **文本视图**：最新HRV标签。
   */
  @NonNull
  public final TextView tvLatestLabel;

  /**
   * - **文本视图**：最新HRV单位。
   */
  @NonNull
  public final TextView tvLatestUnit;

  /**
   * - **文本视图**：显示最新HRV指数值。
   */
  @NonNull
  public final TextView tvLatestValue;

  /**
   * - **文本视图**：导航标题。
   */
  @NonNull
  public final TextView tvNavTitle;

  /**
   * - **文本视图**：范围标签。
   */
  @NonNull
  public final TextView tvRangeLabel;

  /**
   * - **数据可视化**：自定义HRV迷你折线图视图。
   */
  @NonNull
  public final HrvPulseSparklineView viewHrvSparkline;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null. The parameter order must match the argument order in bind's return
   * statement. Many neighbours share a type (ten TextViews, five ImageViews, three Barriers), so a
   * swap would still compile but would wire the wrong view to a field.
   */
  private ActivityHrvactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAvgHeader, @NonNull Barrier barrierLatestHeader,
      @NonNull Barrier barrierRangeHeader, @NonNull AnalysisCardView cardAiAnalysis,
      @NonNull FrameLayout cardAvgIndex, @NonNull LinearLayout cardHrvChart,
      @NonNull FrameLayout cardHrvRange, @NonNull ScienceBannerView cardHrvScience,
      @NonNull ConstraintLayout cardLatest, @NonNull TemperatureLineChartView chartHrvLine,
      @NonNull DatePickerScrollView hsvDatePicker, @NonNull ImageView ivAvgIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivCalendar, @NonNull ImageView ivLatestIcon,
      @NonNull ImageView ivRangeIcon, @NonNull LinearLayout layoutSummaryCards,
      @NonNull NoScrollRecyclerView rvHrvDistribution, @NonNull TextView tvAvgLabel,
      @NonNull TextView tvAvgUnit, @NonNull TextView tvAvgValue, @NonNull TextView tvHrvRange,
      @NonNull TextView tvHrvStatus, @NonNull TextView tvLatestLabel, @NonNull TextView tvLatestUnit,
      @NonNull TextView tvLatestValue, @NonNull TextView tvNavTitle, @NonNull TextView tvRangeLabel,
      @NonNull HrvPulseSparklineView viewHrvSparkline) {
    // Plain assignments with no copying or checks; the @NonNull promise on each field depends on
    // bind having verified every reference first.
    this.rootView = rootView;
    this.barrierAvgHeader = barrierAvgHeader;
    this.barrierLatestHeader = barrierLatestHeader;
    this.barrierRangeHeader = barrierRangeHeader;
    this.cardAiAnalysis = cardAiAnalysis;
    this.cardAvgIndex = cardAvgIndex;
    this.cardHrvChart = cardHrvChart;
    this.cardHrvRange = cardHrvRange;
    this.cardHrvScience = cardHrvScience;
    this.cardLatest = cardLatest;
    this.chartHrvLine = chartHrvLine;
    this.hsvDatePicker = hsvDatePicker;
    this.ivAvgIcon = ivAvgIcon;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivLatestIcon = ivLatestIcon;
    this.ivRangeIcon = ivRangeIcon;
    this.layoutSummaryCards = layoutSummaryCards;
    this.rvHrvDistribution = rvHrvDistribution;
    this.tvAvgLabel = tvAvgLabel;
    this.tvAvgUnit = tvAvgUnit;
    this.tvAvgValue = tvAvgValue;
    this.tvHrvRange = tvHrvRange;
    this.tvHrvStatus = tvHrvStatus;
    this.tvLatestLabel = tvLatestLabel;
    this.tvLatestUnit = tvLatestUnit;
    this.tvLatestValue = tvLatestValue;
    this.tvNavTitle = tvNavTitle;
    this.tvRangeLabel = tvRangeLabel;
    this.viewHrvSparkline = viewHrvSparkline;
  }

  /**
   * Returns the same View object that bind received, already narrowed to ConstraintLayout by the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no parent: the root is inflated without parent layout params and left
   * detached, so the caller decides where to attach it.
   */
  @NonNull
  public static ActivityHrvactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrvactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated layout root rather
    // than the parent. A non-null parent still supplies layout params for the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_hrvactivity, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true the caller must pass
    // a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is missing, so an XML edit that drops or renames one of
    // these IDs fails here, at inflation time.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required IDs. The root itself must be a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException, and
   * only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityHrvactivityBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出代码块，并按其资源名抛出异常
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the ID that failed.
    // Checks run in a fixed order and stop at the first miss: if both iv_back and tv_nav_title
    // were absent, only iv_back would be reported.
    missingId: {
      // Barriers are looked up and required exactly like visible views, so deleting one from the
      // layout also makes binding fail.
      id = R.id.barrier_avg_header;
      Barrier barrierAvgHeader = ViewUtils.findDescendantById(id, rootView);
      if (barrierAvgHeader == null) {
        break missingId;
      }

      id = R.id.barrier_latest_header;
      Barrier barrierLatestHeader = ViewUtils.findDescendantById(id, rootView);
      if (barrierLatestHeader == null) {
        break missingId;
      }

      id = R.id.barrier_range_header;
      Barrier barrierRangeHeader = ViewUtils.findDescendantById(id, rootView);
      if (barrierRangeHeader == null) {
        break missingId;
      }

      // Custom view types come back from the generic lookup with no explicit cast. If the XML
      // element with this ID were of an unrelated class, the implicit cast at the assignment would
      // throw ClassCastException instead of breaking out.
      id = R.id.card_ai_analysis;
      AnalysisCardView cardAiAnalysis = ViewUtils.findDescendantById(id, rootView);
      if (cardAiAnalysis == null) {
        break missingId;
      }

      id = R.id.card_avg_index;
      FrameLayout cardAvgIndex = ViewUtils.findDescendantById(id, rootView);
      if (cardAvgIndex == null) {
        break missingId;
      }

      id = R.id.card_hrv_chart;
      LinearLayout cardHrvChart = ViewUtils.findDescendantById(id, rootView);
      if (cardHrvChart == null) {
        break missingId;
      }

      id = R.id.card_hrv_range;
      FrameLayout cardHrvRange = ViewUtils.findDescendantById(id, rootView);
      if (cardHrvRange == null) {
        break missingId;
      }

      id = R.id.card_hrv_science;
      ScienceBannerView cardHrvScience = ViewUtils.findDescendantById(id, rootView);
      if (cardHrvScience == null) {
        break missingId;
      }

      id = R.id.card_latest;
      ConstraintLayout cardLatest = ViewUtils.findDescendantById(id, rootView);
      if (cardLatest == null) {
        break missingId;
      }

      // The declared type TemperatureLineChartView means the element with ID chart_hrv_line must
      // be that class or a subclass of it.
      id = R.id.chart_hrv_line;
      TemperatureLineChartView chartHrvLine = ViewUtils.findDescendantById(id, rootView);
      if (chartHrvLine == null) {
        break missingId;
      }

      id = R.id.hsv_date_picker;
      DatePickerScrollView hsvDatePicker = ViewUtils.findDescendantById(id, rootView);
      if (hsvDatePicker == null) {
        break missingId;
      }

      id = R.id.iv_avg_icon;
      ImageView ivAvgIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivAvgIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewUtils.findDescendantById(id, rootView);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_latest_icon;
      ImageView ivLatestIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivLatestIcon == null) {
        break missingId;
      }

      id = R.id.iv_range_icon;
      ImageView ivRangeIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivRangeIcon == null) {
        break missingId;
      }

      id = R.id.layout_summary_cards;
      LinearLayout layoutSummaryCards = ViewUtils.findDescendantById(id, rootView);
      if (layoutSummaryCards == null) {
        break missingId;
      }

      // The layout element with ID rv_hrv_distribution must be a NoScrollRecyclerView, not a plain
      // RecyclerView, for the same implicit-cast reason.
      id = R.id.rv_hrv_distribution;
      NoScrollRecyclerView rvHrvDistribution = ViewUtils.findDescendantById(id, rootView);
      if (rvHrvDistribution == null) {
        break missingId;
      }

      id = R.id.tv_avg_label;
      TextView tvAvgLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = R.id.tv_avg_unit;
      TextView tvAvgUnit = ViewUtils.findDescendantById(id, rootView);
      if (tvAvgUnit == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = ViewUtils.findDescendantById(id, rootView);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_hrv_range;
      TextView tvHrvRange = ViewUtils.findDescendantById(id, rootView);
      if (tvHrvRange == null) {
        break missingId;
      }

      id = R.id.tv_hrv_status;
      TextView tvHrvStatus = ViewUtils.findDescendantById(id, rootView);
      if (tvHrvStatus == null) {
        break missingId;
      }

      id = R.id.tv_latest_label;
      TextView tvLatestLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvLatestLabel == null) {
        break missingId;
      }

      id = R.id.tv_latest_unit;
      TextView tvLatestUnit = ViewUtils.findDescendantById(id, rootView);
      if (tvLatestUnit == null) {
        break missingId;
      }

      id = R.id.tv_latest_value;
      TextView tvLatestValue = ViewUtils.findDescendantById(id, rootView);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_range_label;
      TextView tvRangeLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvRangeLabel == null) {
        break missingId;
      }

      id = R.id.view_hrv_sparkline;
      HrvPulseSparklineView viewHrvSparkline = ViewUtils.findDescendantById(id, rootView);
      if (viewHrvSparkline == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. rootView is cast here because the
      // binding stores its root as a ConstraintLayout.
      return new ActivityHrvactivityBinding((ConstraintLayout) rootView, barrierAvgHeader,
          barrierLatestHeader, barrierRangeHeader, cardAiAnalysis, cardAvgIndex, cardHrvChart,
          cardHrvRange, cardHrvScience, cardLatest, chartHrvLine, hsvDatePicker, ivAvgIcon, ivBack,
          ivCalendar, ivLatestIcon, ivRangeIcon, layoutSummaryCards, rvHrvDistribution,
          tvAvgLabel, tvAvgUnit, tvAvgValue, tvHrvRange, tvHrvStatus, tvLatestLabel, tvLatestUnit,
          tvLatestValue, tvNavTitle, tvRangeLabel, viewHrvSparkline);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing iv_back
    // yields a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with absent views. The
    // message is the fixed prefix followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
