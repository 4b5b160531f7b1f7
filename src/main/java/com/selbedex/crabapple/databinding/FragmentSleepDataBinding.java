/*
 * Holds typed references to the views of the sleep data screen so callers reach each widget
 * through a field instead of searching by id. Both inflate overloads build the fragment_sleep_data
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order,
 * casts it to the expected widget type, and hands all of them to the private constructor. The
 * references never change after construction. If a lookup returns null, bind throws a
 * NullPointerException naming the first absent id instead of returning a partly filled object.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.AnalysisCardView;
import com.selbedex.crabapple.view.DatePickerScrollView;
import com.selbedex.crabapple.view.HeartRateLineChartView;
import com.selbedex.crabapple.view.NoScrollRecyclerView;
import com.selbedex.crabapple.view.ScienceBannerView;
import com.selbedex.crabapple.view.SleepCurveView;
import com.selbedex.crabapple.view.SleepDurationRingView;
import com.selbedex.crabapple.view.SleepOxygenLineChartView;
import com.selbedex.crabapple.view.TemperatureLineChartView;

import app.sidesheet.ViewUtils;

/**
 * Implements ViewBinding, so code written against that interface can call getRoot without knowing
 * this layout. The only constructor is private, so instances come only from bind, either directly
 * or through inflate.
 */
public final class FragmentSleepDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as NestedScrollView by the cast in bind. It is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is filled from the view whose id is its name in snake case, for example
   * btnBack from btn_back and ivStar1 from iv_star_1. These fields are never null, because bind
   * constructs the object only after every lookup returned a view.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnCalendar;

  @NonNull
  public final ImageButton btnSleepGoalEdit;

  /**
   * The cast in bind ties the element with id card_ai_analysis to AnalysisCardView. If the layout
   * declares another class there, binding throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final AnalysisCardView cardAiAnalysis;

  /**
   * The three chart containers are held as plain LinearLayout, so callers can use only
   * LinearLayout and View methods on them.
   */
  @NonNull
  public final LinearLayout cardHrvChart;

  @NonNull
  public final LinearLayout cardSleepHeartRateChart;

  @NonNull
  public final LinearLayout cardSleepOxygenChart;

  @NonNull
  public final ScienceBannerView cardSleepScience;

  @NonNull
  public final LinearLayout cardSleepTime;

  /**
   * Its API is that of TemperatureLineChartView, because the cast in bind fixes this type for the
   * chart_hrv_line element. The heart-rate and oxygen charts below use their own chart classes.
   */
  @NonNull
  public final TemperatureLineChartView chartHrvLine;

  @NonNull
  public final HeartRateLineChartView chartSleepHeartRateLine;

  @NonNull
  public final SleepOxygenLineChartView chartSleepOxygenLine;

  @NonNull
  public final FrameLayout flSleepDurationChart;

  /**
   * Guidelines are required lookups like any widget, even though a ConstraintLayout Guideline only
   * positions other views. Removing one from the layout or renaming its id makes bind fail.
   */
  @NonNull
  public final Guideline guidelineHrvAvg;

  @NonNull
  public final Guideline guidelineSleepHeartRateAvg;

  @NonNull
  public final Guideline guidelineSleepOxygenAvg;

  /**
   * The five stars are separate fields rather than a collection, so code that shows a rating must
   * address each one by name. bind checks them in numeric order.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout layoutHrvSection;

  @NonNull
  public final ConstraintLayout layoutHrvSummary;

  @NonNull
  public final LinearLayout llHrvXAxis;

  @NonNull
  public final LinearLayout llSleepTimeTip;

  @NonNull
  public final LinearLayout llSleepTimeTip2;

  @NonNull
  public final LinearLayout llStarRating;

  /**
   * Cast in bind to DatePickerScrollView, so the rv_dates element must be that class or a
   * subclass.
   */
  @NonNull
  public final DatePickerScrollView rvDates;

  /**
   * bind checks rv_sleep_stage_details before rv_sleep_stages. If both are absent, the exception
   * names the details id and the second lookup never runs.
   */
  @NonNull
  public final NoScrollRecyclerView rvSleepStageDetails;

  @NonNull
  public final NoScrollRecyclerView rvSleepStages;

  /**
   * The TextView fields from here down are checked by bind in the order they are declared. If two
   * of them are absent, the message names whichever comes first in this list.
   */
  @NonNull
  public final TextView tvChartEnd;

  @NonNull
  public final TextView tvChartStart;

  @NonNull
  public final TextView tvFallAsleepTime;

  @NonNull
  public final TextView tvHrvAvg;

  @NonNull
  public final TextView tvHrvRange;

  @NonNull
  public final TextView tvHrvStatus;

  @NonNull
  public final TextView tvHrvTitle;

  @NonNull
  public final TextView tvLongSleepDuration;

  @NonNull
  public final TextView tvLongSleepTitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSleepDurationLabel;

  @NonNull
  public final TextView tvSleepDurationValue;

  @NonNull
  public final TextView tvSleepGoalLabel;

  @NonNull
  public final TextView tvSleepGoalValue;

  @NonNull
  public final TextView tvSleepHeartRateAvg;

  @NonNull
  public final TextView tvSleepHeartRateChartEnd;

  @NonNull
  public final TextView tvSleepHeartRateChartStart;

  @NonNull
  public final TextView tvSleepHeartRateRange;

  @NonNull
  public final TextView tvSleepHeartRateStatus;

  @NonNull
  public final TextView tvSleepHeartRateTitle;

  @NonNull
  public final TextView tvSleepOxygenAvg;

  @NonNull
  public final TextView tvSleepOxygenChartEnd;

  @NonNull
  public final TextView tvSleepOxygenChartStart;

  @NonNull
  public final TextView tvSleepOxygenRange;

  @NonNull
  public final TextView tvSleepOxygenStatus;

  @NonNull
  public final TextView tvSleepOxygenTitle;

  @NonNull
  public final TextView tvSleepQualityDescription;

  @NonNull
  public final TextView tvSleepQualityLabel;

  @NonNull
  public final TextView tvSleepQualityScore;

  @NonNull
  public final TextView tvSleepQualityTag;

  @NonNull
  public final TextView tvWakeUpTime;

  /**
   * These two are the last lookups in bind, so they are reached only after every other required
   * view was found.
   */
  @NonNull
  public final SleepCurveView viewSleepCurve;

  @NonNull
  public final SleepDurationRingView viewSleepDurationRing;

  /**
   * Only stores what it is given, with no checks of its own, so the non-null guarantee rests
   * entirely on bind. Field declarations, these parameters, the lookups in bind and the arguments
   * of the final call all share one order. Adding a view means touching all four places and
   * keeping positions aligned. Many parameters share the type TextView, so swapping two of them
   * still compiles and silently binds the wrong views.
   */
  private FragmentSleepDataBinding(@NonNull NestedScrollView rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnCalendar, @NonNull ImageButton btnSleepGoalEdit,
      @NonNull AnalysisCardView cardAiAnalysis, @NonNull LinearLayout cardHrvChart,
      @NonNull LinearLayout cardSleepHeartRateChart, @NonNull LinearLayout cardSleepOxygenChart,
      @NonNull ScienceBannerView cardSleepScience, @NonNull LinearLayout cardSleepTime,
      @NonNull TemperatureLineChartView chartHrvLine,
      @NonNull HeartRateLineChartView chartSleepHeartRateLine,
      @NonNull SleepOxygenLineChartView chartSleepOxygenLine,
      @NonNull FrameLayout flSleepDurationChart, @NonNull Guideline guidelineHrvAvg,
      @NonNull Guideline guidelineSleepHeartRateAvg, @NonNull Guideline guidelineSleepOxygenAvg,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull LinearLayout layoutHrvSection,
      @NonNull ConstraintLayout layoutHrvSummary, @NonNull LinearLayout llHrvXAxis,
      @NonNull LinearLayout llSleepTimeTip, @NonNull LinearLayout llSleepTimeTip2,
      @NonNull LinearLayout llStarRating, @NonNull DatePickerScrollView rvDates,
      @NonNull NoScrollRecyclerView rvSleepStageDetails,
      @NonNull NoScrollRecyclerView rvSleepStages, @NonNull TextView tvChartEnd,
      @NonNull TextView tvChartStart, @NonNull TextView tvFallAsleepTime,
      @NonNull TextView tvHrvAvg, @NonNull TextView tvHrvRange, @NonNull TextView tvHrvStatus,
      @NonNull TextView tvHrvTitle, @NonNull TextView tvLongSleepDuration,
      @NonNull TextView tvLongSleepTitle, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSleepDurationLabel,
      @NonNull TextView tvSleepDurationValue, @NonNull TextView tvSleepGoalLabel,
      @NonNull TextView tvSleepGoalValue, @NonNull TextView tvSleepHeartRateAvg,
      @NonNull TextView tvSleepHeartRateChartEnd, @NonNull TextView tvSleepHeartRateChartStart,
      @NonNull TextView tvSleepHeartRateRange, @NonNull TextView tvSleepHeartRateStatus,
      @NonNull TextView tvSleepHeartRateTitle, @NonNull TextView tvSleepOxygenAvg,
      @NonNull TextView tvSleepOxygenChartEnd, @NonNull TextView tvSleepOxygenChartStart,
      @NonNull TextView tvSleepOxygenRange, @NonNull TextView tvSleepOxygenStatus,
      @NonNull TextView tvSleepOxygenTitle, @NonNull TextView tvSleepQualityDescription,
      @NonNull TextView tvSleepQualityLabel, @NonNull TextView tvSleepQualityScore,
      @NonNull TextView tvSleepQualityTag, @NonNull TextView tvWakeUpTime,
      @NonNull SleepCurveView viewSleepCurve, @NonNull SleepDurationRingView viewSleepDurationRing) {
    // The root arrives already narrowed to NestedScrollView, because bind casts it before calling
    // here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCalendar = btnCalendar;
    this.btnSleepGoalEdit = btnSleepGoalEdit;
    this.cardAiAnalysis = cardAiAnalysis;
    this.cardHrvChart = cardHrvChart;
    this.cardSleepHeartRateChart = cardSleepHeartRateChart;
    this.cardSleepOxygenChart = cardSleepOxygenChart;
    this.cardSleepScience = cardSleepScience;
    this.cardSleepTime = cardSleepTime;
    this.chartHrvLine = chartHrvLine;
    this.chartSleepHeartRateLine = chartSleepHeartRateLine;
    this.chartSleepOxygenLine = chartSleepOxygenLine;
    this.flSleepDurationChart = flSleepDurationChart;
    this.guidelineHrvAvg = guidelineHrvAvg;
    this.guidelineSleepHeartRateAvg = guidelineSleepHeartRateAvg;
    this.guidelineSleepOxygenAvg = guidelineSleepOxygenAvg;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.layoutHrvSection = layoutHrvSection;
    this.layoutHrvSummary = layoutHrvSummary;
    this.llHrvXAxis = llHrvXAxis;
    this.llSleepTimeTip = llSleepTimeTip;
    this.llSleepTimeTip2 = llSleepTimeTip2;
    this.llStarRating = llStarRating;
    this.rvDates = rvDates;
    this.rvSleepStageDetails = rvSleepStageDetails;
    this.rvSleepStages = rvSleepStages;
    this.tvChartEnd = tvChartEnd;
    this.tvChartStart = tvChartStart;
    this.tvFallAsleepTime = tvFallAsleepTime;
    this.tvHrvAvg = tvHrvAvg;
    this.tvHrvRange = tvHrvRange;
    this.tvHrvStatus = tvHrvStatus;
    this.tvHrvTitle = tvHrvTitle;
    this.tvLongSleepDuration = tvLongSleepDuration;
    this.tvLongSleepTitle = tvLongSleepTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSleepDurationLabel = tvSleepDurationLabel;
    this.tvSleepDurationValue = tvSleepDurationValue;
    this.tvSleepGoalLabel = tvSleepGoalLabel;
    this.tvSleepGoalValue = tvSleepGoalValue;
    this.tvSleepHeartRateAvg = tvSleepHeartRateAvg;
    this.tvSleepHeartRateChartEnd = tvSleepHeartRateChartEnd;
    this.tvSleepHeartRateChartStart = tvSleepHeartRateChartStart;
    this.tvSleepHeartRateRange = tvSleepHeartRateRange;
    this.tvSleepHeartRateStatus = tvSleepHeartRateStatus;
    this.tvSleepHeartRateTitle = tvSleepHeartRateTitle;
    this.tvSleepOxygenAvg = tvSleepOxygenAvg;
    this.tvSleepOxygenChartEnd = tvSleepOxygenChartEnd;
    this.tvSleepOxygenChartStart = tvSleepOxygenChartStart;
    this.tvSleepOxygenRange = tvSleepOxygenRange;
    this.tvSleepOxygenStatus = tvSleepOxygenStatus;
    this.tvSleepOxygenTitle = tvSleepOxygenTitle;
    this.tvSleepQualityDescription = tvSleepQualityDescription;
    this.tvSleepQualityLabel = tvSleepQualityLabel;
    this.tvSleepQualityScore = tvSleepQualityScore;
    this.tvSleepQualityTag = tvSleepQualityTag;
    this.tvWakeUpTime = tvWakeUpTime;
    this.viewSleepCurve = viewSleepCurve;
    this.viewSleepDurationRing = viewSleepDurationRing;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type NestedScrollView, which Java
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same stored object on every call; nothing here inflates or looks up views again.
    return rootView;
  }

  /**
   * Convenience form for callers without a container.
   */
  @NonNull
  public static FragmentSleepDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false. The root gets no layout parameters from a
    // container and is not attached anywhere, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout parameters for the root from that parent,
   * while attaching stays under the control of attachToParent.
   */
  @NonNull
  public static FragmentSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when the caller wants attachment. With true,
    // LayoutInflater.inflate returns the parent rather than the inflated root, and bind needs the
    // root itself to find its children and cast it.
    View root = inflater.inflate(R.layout.fragment_sleep_data, parent, false);
    // Attachment is done by hand after inflating. When attachToParent is true, parent must not be
    // null, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is absent, the exception is thrown after the root
    // was already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate, provided the view is a NestedScrollView and
   * its hierarchy holds every required id. Each child is found through ViewUtils.findChildViewById
   * with rootView as the container, and a null result counts as absent.
   */
  @NonNull
  public static FragmentSleepDataBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing ends the search with its id.
    int id;
    // A labeled block rather than a loop. Each break missingId jumps past the return at the end of
    // the block straight to the error code below. The block ends only by returning or breaking, so
    // the code after it runs only when a lookup failed.
    missingId: {
      // id is set before each lookup, not after, so at the moment of a break it holds the id just
      // searched for. For example, if btn_back is found but btn_calendar is not, id equals the
      // btn_calendar id when the break runs.
      id = R.id.btn_back;
      // Casting a null reference never throws in Java, so an absent view reaches the null check
      // below. A present view of another class throws ClassCastException on this line instead.
      Button btnBack = (Button) ViewUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_calendar;
      ImageButton btnCalendar = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_sleep_goal_edit;
      ImageButton btnSleepGoalEdit = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnSleepGoalEdit == null) {
        break missingId;
      }

      id = R.id.card_ai_analysis;
      AnalysisCardView cardAiAnalysis = (AnalysisCardView) ViewUtils.findChildViewById(id, rootView);
      if (cardAiAnalysis == null) {
        break missingId;
      }

      id = R.id.card_hrv_chart;
      LinearLayout cardHrvChart = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (cardHrvChart == null) {
        break missingId;
      }

      id = R.id.card_sleep_heart_rate_chart;
      LinearLayout cardSleepHeartRateChart = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (cardSleepHeartRateChart == null) {
        break missingId;
      }

      id = R.id.card_sleep_oxygen_chart;
      LinearLayout cardSleepOxygenChart = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (cardSleepOxygenChart == null) {
        break missingId;
      }

      id = R.id.card_sleep_science;
      ScienceBannerView cardSleepScience = (ScienceBannerView) ViewUtils.findChildViewById(id, rootView);
      if (cardSleepScience == null) {
        break missingId;
      }

      id = R.id.card_sleep_time;
      LinearLayout cardSleepTime = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (cardSleepTime == null) {
        break missingId;
      }

      // The three chart lookups each cast to a different custom chart class. Changing an element's
      // class in the layout requires changing the matching cast, field and parameter type
      // together.
      id = R.id.chart_hrv_line;
      TemperatureLineChartView chartHrvLine = (TemperatureLineChartView) ViewUtils.findChildViewById(id, rootView);
      if (chartHrvLine == null) {
        break missingId;
      }

      id = R.id.chart_sleep_heart_rate_line;
      HeartRateLineChartView chartSleepHeartRateLine = (HeartRateLineChartView) ViewUtils.findChildViewById(id, rootView);
      if (chartSleepHeartRateLine == null) {
        break missingId;
      }

      id = R.id.chart_sleep_oxygen_line;
      SleepOxygenLineChartView chartSleepOxygenLine = (SleepOxygenLineChartView) ViewUtils.findChildViewById(id, rootView);
      if (chartSleepOxygenLine == null) {
        break missingId;
      }

      id = R.id.fl_sleep_duration_chart;
      FrameLayout flSleepDurationChart = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (flSleepDurationChart == null) {
        break missingId;
      }

      id = R.id.guideline_hrv_avg;
      Guideline guidelineHrvAvg = (Guideline) ViewUtils.findChildViewById(id, rootView);
      if (guidelineHrvAvg == null) {
        break missingId;
      }

      id = R.id.guideline_sleep_heart_rate_avg;
      Guideline guidelineSleepHeartRateAvg = (Guideline) ViewUtils.findChildViewById(id, rootView);
      if (guidelineSleepHeartRateAvg == null) {
        break missingId;
      }

      id = R.id.guideline_sleep_oxygen_avg;
      Guideline guidelineSleepOxygenAvg = (Guideline) ViewUtils.findChildViewById(id, rootView);
      if (guidelineSleepOxygenAvg == null) {
        break missingId;
      }

      // Stars are checked one at a time. If iv_star_3 is absent, stars 1 and 2 were found, stars 4
      // and 5 are never looked up, and the message names iv_star_3.
      id = R.id.iv_star_1;
      ImageView ivStar1 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.layout_hrv_section;
      LinearLayout layoutHrvSection = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutHrvSection == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, the only lookup of that type here, so the layout_hrv_summary
      // element must be ConstraintLayout or a subclass.
      id = R.id.layout_hrv_summary;
      ConstraintLayout layoutHrvSummary = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutHrvSummary == null) {
        break missingId;
      }

      id = R.id.ll_hrv_x_axis;
      LinearLayout llHrvXAxis = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llHrvXAxis == null) {
        break missingId;
      }

      id = R.id.ll_sleep_time_tip;
      LinearLayout llSleepTimeTip = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llSleepTimeTip == null) {
        break missingId;
      }

      id = R.id.ll_sleep_time_tip2;
      LinearLayout llSleepTimeTip2 = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llSleepTimeTip2 == null) {
        break missingId;
      }

      id = R.id.ll_star_rating;
      LinearLayout llStarRating = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llStarRating == null) {
        break missingId;
      }

      // Follows the same pattern: set id, look up, cast, break on null. Any view added to the
      // layout must get such a step to become a field.
      id = R.id.rv_dates;
      DatePickerScrollView rvDates = (DatePickerScrollView) ViewUtils.findChildViewById(id, rootView);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.rv_sleep_stage_details;
      NoScrollRecyclerView rvSleepStageDetails = (NoScrollRecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvSleepStageDetails == null) {
        break missingId;
      }

      id = R.id.rv_sleep_stages;
      NoScrollRecyclerView rvSleepStages = (NoScrollRecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvSleepStages == null) {
        break missingId;
      }

      // From here on every lookup is a TextView cast. Any TextView subclass in the layout passes
      // the cast, so these elements may change among TextView subclasses without touching this
      // code.
      id = R.id.tv_chart_end;
      TextView tvChartEnd = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvChartEnd == null) {
        break missingId;
      }

      id = R.id.tv_chart_start;
      TextView tvChartStart = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvChartStart == null) {
        break missingId;
      }

      id = R.id.tv_fall_asleep_time;
      TextView tvFallAsleepTime = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvFallAsleepTime == null) {
        break missingId;
      }

      id = R.id.tv_hrv_avg;
      TextView tvHrvAvg = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvHrvAvg == null) {
        break missingId;
      }

      id = R.id.tv_hrv_range;
      TextView tvHrvRange = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvHrvRange == null) {
        break missingId;
      }

      id = R.id.tv_hrv_status;
      TextView tvHrvStatus = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvHrvStatus == null) {
        break missingId;
      }

      id = R.id.tv_hrv_title;
      TextView tvHrvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvHrvTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_sleep_duration;
      TextView tvLongSleepDuration = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvLongSleepDuration == null) {
        break missingId;
      }

      id = R.id.tv_long_sleep_title;
      TextView tvLongSleepTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvLongSleepTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_duration_label;
      TextView tvSleepDurationLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_sleep_duration_value;
      TextView tvSleepDurationValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_goal_label;
      TextView tvSleepGoalLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepGoalLabel == null) {
        break missingId;
      }

      id = R.id.tv_sleep_goal_value;
      TextView tvSleepGoalValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepGoalValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_rate_avg;
      TextView tvSleepHeartRateAvg = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHeartRateAvg == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_rate_chart_end;
      TextView tvSleepHeartRateChartEnd = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHeartRateChartEnd == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_rate_chart_start;
      TextView tvSleepHeartRateChartStart = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHeartRateChartStart == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_rate_range;
      TextView tvSleepHeartRateRange = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHeartRateRange == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_rate_status;
      TextView tvSleepHeartRateStatus = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHeartRateStatus == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_rate_title;
      TextView tvSleepHeartRateTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_oxygen_avg;
      TextView tvSleepOxygenAvg = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepOxygenAvg == null) {
        break missingId;
      }

      id = R.id.tv_sleep_oxygen_chart_end;
      TextView tvSleepOxygenChartEnd = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepOxygenChartEnd == null) {
        break missingId;
      }

      id = R.id.tv_sleep_oxygen_chart_start;
      TextView tvSleepOxygenChartStart = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepOxygenChartStart == null) {
        break missingId;
      }

      id = R.id.tv_sleep_oxygen_range;
      TextView tvSleepOxygenRange = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepOxygenRange == null) {
        break missingId;
      }

      id = R.id.tv_sleep_oxygen_status;
      TextView tvSleepOxygenStatus = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepOxygenStatus == null) {
        break missingId;
      }

      id = R.id.tv_sleep_oxygen_title;
      TextView tvSleepOxygenTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepOxygenTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_description;
      TextView tvSleepQualityDescription = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepQualityDescription == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_label;
      TextView tvSleepQualityLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepQualityLabel == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_score;
      TextView tvSleepQualityScore = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepQualityScore == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_tag;
      TextView tvSleepQualityTag = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepQualityTag == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_time;
      TextView tvWakeUpTime = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvWakeUpTime == null) {
        break missingId;
      }

      id = R.id.view_sleep_curve;
      SleepCurveView viewSleepCurve = (SleepCurveView) ViewUtils.findChildViewById(id, rootView);
      if (viewSleepCurve == null) {
        break missingId;
      }

      // Last check. Getting past it means every required view was found, and the return below is
      // taken.
      id = R.id.view_sleep_duration_ring;
      SleepDurationRingView viewSleepDurationRing = (SleepDurationRingView) ViewUtils.findChildViewById(id, rootView);
      if (viewSleepDurationRing == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to NestedScrollView
      // happens here, after all children were found, so a wrong root type shows up as
      // ClassCastException only once the children otherwise match.
      return new FragmentSleepDataBinding((NestedScrollView) rootView, btnBack, btnCalendar,
          btnSleepGoalEdit, cardAiAnalysis, cardHrvChart, cardSleepHeartRateChart,
          cardSleepOxygenChart, cardSleepScience, cardSleepTime, chartHrvLine,
          chartSleepHeartRateLine, chartSleepOxygenLine, flSleepDurationChart, guidelineHrvAvg,
          guidelineSleepHeartRateAvg, guidelineSleepOxygenAvg, ivStar1, ivStar2, ivStar3, ivStar4,
          ivStar5, layoutHrvSection, layoutHrvSummary, llHrvXAxis, llSleepTimeTip, llSleepTimeTip2,
          llStarRating, rvDates, rvSleepStageDetails, rvSleepStages, tvChartEnd, tvChartStart,
          tvFallAsleepTime, tvHrvAvg, tvHrvRange, tvHrvStatus, tvHrvTitle, tvLongSleepDuration,
          tvLongSleepTitle, tvPageTitle, tvSectionTitle, tvSleepDurationLabel, tvSleepDurationValue,
          tvSleepGoalLabel, tvSleepGoalValue, tvSleepHeartRateAvg, tvSleepHeartRateChartEnd,
          tvSleepHeartRateChartStart, tvSleepHeartRateRange, tvSleepHeartRateStatus,
          tvSleepHeartRateTitle, tvSleepOxygenAvg, tvSleepOxygenChartEnd, tvSleepOxygenChartStart,
          tvSleepOxygenRange, tvSleepOxygenStatus, tvSleepOxygenTitle, tvSleepQualityDescription,
          tvSleepQualityLabel, tvSleepQualityScore, tvSleepQualityTag, tvWakeUpTime, viewSleepCurve,
          viewSleepDurationRing);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout's id name rather than a number; for btn_calendar it ends with id/btn_calendar.
    // The local missingId shares its name with the block label, which Java allows because labels
    // and variables use separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares a throws clause, and
    // callers see the failure at run time. The message is the fixed prefix joined to the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
