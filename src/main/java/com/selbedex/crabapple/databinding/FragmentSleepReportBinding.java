/*
 * Holds typed references to the views of the sleep report layout, so a screen can reach them
 * without repeated id lookups. A caller gets an instance either from one of the inflate overloads,
 * both of which end in bind, or by calling bind directly on a view that was already inflated. bind
 * resolves thirty views by id in a fixed order and throws at the first one it cannot find. If all
 * are found, it hands them to the private constructor, whose final fields are never reassigned
 * afterwards.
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
import com.selbedex.crabapple.view.CircularProgressView;

import app.sidesheet.ViewUtils;

/**
 * Implementing ViewBinding lets code that knows only the interface still reach the inflated root
 * through getRoot.
 */
public final class FragmentSleepReportBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot; bind fills it by casting the view it
   * was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView circularProgressView;

  @NonNull
  public final FrameLayout flSleepQualityRating;

  @NonNull
  public final FrameLayout flSleepQualityRatingBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSleepQualityRating;

  @NonNull
  public final LinearLayout llSleepActivityData;

  @NonNull
  public final LinearLayout llSleepTimeTitle;

  /**
   * Label and value views come in pairs, such as this field and tvSleepAvgBreathValue. Each member
   * of a pair is a separate TextView with its own id, so both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final TextView tvSleepAvgBreath;

  @NonNull
  public final TextView tvSleepAvgBreathValue;

  @NonNull
  public final TextView tvSleepAvgHeartbeat;

  @NonNull
  public final TextView tvSleepAvgHeartbeatValue;

  @NonNull
  public final TextView tvSleepLeaveBedTimes;

  @NonNull
  public final TextView tvSleepLeaveBedTimesValue;

  @NonNull
  public final TextView tvSleepQualityRatingCommon;

  @NonNull
  public final TextView tvSleepQualityRatingCommonValue;

  @NonNull
  public final TextView tvSleepQualityRatingDiscrepancy;

  @NonNull
  public final TextView tvSleepQualityRatingDiscrepancyValue;

  @NonNull
  public final TextView tvSleepQualityRatingGood;

  @NonNull
  public final TextView tvSleepQualityRatingGoodValue;

  @NonNull
  public final TextView tvSleepTimeTitle;

  @NonNull
  public final TextView tvSleepTimeTitleDeep;

  @NonNull
  public final TextView tvSleepTimeTitleShallow;

  @NonNull
  public final TextView tvSleepTimeValue;

  @NonNull
  public final TextView tvSleepTimeValueDeep;

  @NonNull
  public final TextView tvSleepTimeValueShallow;

  @NonNull
  public final TextView tvSleepTotalTime;

  @NonNull
  public final TextView tvSleepTotalTimeValue;

  @NonNull
  public final TextView tvSleepTurnoverTimes;

  @NonNull
  public final TextView tvSleepTurnoverTimesValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument; the constructor itself stores the references without checking them.
   */
  private FragmentSleepReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView circularProgressView,
      @NonNull FrameLayout flSleepQualityRating, @NonNull FrameLayout flSleepQualityRatingBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivSleepQualityRating,
      @NonNull LinearLayout llSleepActivityData, @NonNull LinearLayout llSleepTimeTitle,
      @NonNull TextView tvSleepAvgBreath, @NonNull TextView tvSleepAvgBreathValue,
      @NonNull TextView tvSleepAvgHeartbeat, @NonNull TextView tvSleepAvgHeartbeatValue,
      @NonNull TextView tvSleepLeaveBedTimes, @NonNull TextView tvSleepLeaveBedTimesValue,
      @NonNull TextView tvSleepQualityRatingCommon,
      @NonNull TextView tvSleepQualityRatingCommonValue,
      @NonNull TextView tvSleepQualityRatingDiscrepancy,
      @NonNull TextView tvSleepQualityRatingDiscrepancyValue,
      @NonNull TextView tvSleepQualityRatingGood,
      @NonNull TextView tvSleepQualityRatingGoodValue, @NonNull TextView tvSleepTimeTitle,
      @NonNull TextView tvSleepTimeTitleDeep, @NonNull TextView tvSleepTimeTitleShallow,
      @NonNull TextView tvSleepTimeValue, @NonNull TextView tvSleepTimeValueDeep,
      @NonNull TextView tvSleepTimeValueShallow, @NonNull TextView tvSleepTotalTime,
      @NonNull TextView tvSleepTotalTimeValue, @NonNull TextView tvSleepTurnoverTimes,
      @NonNull TextView tvSleepTurnoverTimesValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circularProgressView = circularProgressView;
    this.flSleepQualityRating = flSleepQualityRating;
    this.flSleepQualityRatingBg = flSleepQualityRatingBg;
    this.ivBack = ivBack;
    this.ivSleepQualityRating = ivSleepQualityRating;
    this.llSleepActivityData = llSleepActivityData;
    this.llSleepTimeTitle = llSleepTimeTitle;
    this.tvSleepAvgBreath = tvSleepAvgBreath;
    this.tvSleepAvgBreathValue = tvSleepAvgBreathValue;
    this.tvSleepAvgHeartbeat = tvSleepAvgHeartbeat;
    this.tvSleepAvgHeartbeatValue = tvSleepAvgHeartbeatValue;
    this.tvSleepLeaveBedTimes = tvSleepLeaveBedTimes;
    this.tvSleepLeaveBedTimesValue = tvSleepLeaveBedTimesValue;
    this.tvSleepQualityRatingCommon = tvSleepQualityRatingCommon;
    this.tvSleepQualityRatingCommonValue = tvSleepQualityRatingCommonValue;
    this.tvSleepQualityRatingDiscrepancy = tvSleepQualityRatingDiscrepancy;
    this.tvSleepQualityRatingDiscrepancyValue = tvSleepQualityRatingDiscrepancyValue;
    this.tvSleepQualityRatingGood = tvSleepQualityRatingGood;
    this.tvSleepQualityRatingGoodValue = tvSleepQualityRatingGoodValue;
    this.tvSleepTimeTitle = tvSleepTimeTitle;
    this.tvSleepTimeTitleDeep = tvSleepTimeTitleDeep;
    this.tvSleepTimeTitleShallow = tvSleepTimeTitleShallow;
    this.tvSleepTimeValue = tvSleepTimeValue;
    this.tvSleepTimeValueDeep = tvSleepTimeValueDeep;
    this.tvSleepTimeValueShallow = tvSleepTimeValueShallow;
    this.tvSleepTotalTime = tvSleepTotalTime;
    this.tvSleepTotalTimeValue = tvSleepTotalTimeValue;
    this.tvSleepTurnoverTimes = tvSleepTurnoverTimes;
    this.tvSleepTurnoverTimesValue = tvSleepTurnoverTimesValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true. Passing parent lets the
    // inflater build the root's layout params from it, and the explicit addView below does the
    // attaching, so the root is added exactly once.
    View root = inflater.inflate(R.layout.fragment_sleep_report, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSleepReportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The labelled block lets a single break jump straight to the error path. Only the final
    // return leaves the method normally, so reaching the code after the block means a lookup
    // failed.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view that was just
      // searched for.
      id = R.id.circularProgressView;
      CircularProgressView circularProgressView = ViewUtils.findDescendantById(id, rootView);
      if (circularProgressView == null) {
        break missingId;
      }

      id = R.id.fl_sleep_quality_rating;
      FrameLayout flSleepQualityRating = ViewUtils.findDescendantById(id, rootView);
      // Worked case: if the fl_sleep_quality_rating view is absent, the break fires here with id
      // still set to R.id.fl_sleep_quality_rating, and the exception message ends in
      // ":id/fl_sleep_quality_rating".
      if (flSleepQualityRating == null) {
        break missingId;
      }

      id = R.id.fl_sleep_quality_rating_bg;
      FrameLayout flSleepQualityRatingBg = ViewUtils.findDescendantById(id, rootView);
      if (flSleepQualityRatingBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sleep_quality_rating;
      ImageView ivSleepQualityRating = ViewUtils.findDescendantById(id, rootView);
      if (ivSleepQualityRating == null) {
        break missingId;
      }

      id = R.id.ll_sleep_activity_data;
      LinearLayout llSleepActivityData = ViewUtils.findDescendantById(id, rootView);
      if (llSleepActivityData == null) {
        break missingId;
      }

      id = R.id.ll_sleep_time_title;
      LinearLayout llSleepTimeTitle = ViewUtils.findDescendantById(id, rootView);
      if (llSleepTimeTitle == null) {
        break missingId;
      }

      // From here on, the label and value text views are checked alternately, label first, in the
      // same pairing as the fields.
      id = R.id.tv_sleep_avg_breath;
      TextView tvSleepAvgBreath = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepAvgBreath == null) {
        break missingId;
      }

      id = R.id.tv_sleep_avg_breath_value;
      TextView tvSleepAvgBreathValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepAvgBreathValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_avg_heartbeat;
      TextView tvSleepAvgHeartbeat = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepAvgHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_sleep_avg_heartbeat_value;
      TextView tvSleepAvgHeartbeatValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepAvgHeartbeatValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_leave_bed_times;
      TextView tvSleepLeaveBedTimes = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepLeaveBedTimes == null) {
        break missingId;
      }

      id = R.id.tv_sleep_leave_bed_times_value;
      TextView tvSleepLeaveBedTimesValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepLeaveBedTimesValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_rating_common;
      TextView tvSleepQualityRatingCommon = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepQualityRatingCommon == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_rating_common_value;
      TextView tvSleepQualityRatingCommonValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepQualityRatingCommonValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_rating_discrepancy;
      TextView tvSleepQualityRatingDiscrepancy = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepQualityRatingDiscrepancy == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_rating_discrepancy_value;
      TextView tvSleepQualityRatingDiscrepancyValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepQualityRatingDiscrepancyValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_rating_good;
      TextView tvSleepQualityRatingGood = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepQualityRatingGood == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_rating_good_value;
      TextView tvSleepQualityRatingGoodValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepQualityRatingGoodValue == null) {
        break missingId;
      }

      // The sleep time group breaks the alternation: its three title views are checked first, then
      // its three value views, matching the field order.
      id = R.id.tv_sleep_time_title;
      TextView tvSleepTimeTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_title_deep;
      TextView tvSleepTimeTitleDeep = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTimeTitleDeep == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_title_shallow;
      TextView tvSleepTimeTitleShallow = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTimeTitleShallow == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_value;
      TextView tvSleepTimeValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_value_deep;
      TextView tvSleepTimeValueDeep = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTimeValueDeep == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_value_shallow;
      TextView tvSleepTimeValueShallow = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTimeValueShallow == null) {
        break missingId;
      }

      id = R.id.tv_sleep_total_time;
      TextView tvSleepTotalTime = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_total_time_value;
      TextView tvSleepTotalTimeValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTotalTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_turnover_times;
      TextView tvSleepTurnoverTimes = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTurnoverTimes == null) {
        break missingId;
      }

      id = R.id.tv_sleep_turnover_times_value;
      TextView tvSleepTurnoverTimesValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSleepTurnoverTimesValue == null) {
        break missingId;
      }

      // tv_title is the last id checked, so it can be reported only when all twenty-nine earlier
      // views were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all thirty lookups succeed. A root of any
      // other type passes every id check but then fails here with a ClassCastException rather than
      // the missing-view error.
      return new FragmentSleepReportBinding((ConstraintLayout) rootView, circularProgressView,
          flSleepQualityRating, flSleepQualityRatingBg, ivBack, ivSleepQualityRating,
          llSleepActivityData, llSleepTimeTitle, tvSleepAvgBreath, tvSleepAvgBreathValue,
          tvSleepAvgHeartbeat, tvSleepAvgHeartbeatValue, tvSleepLeaveBedTimes,
          tvSleepLeaveBedTimesValue, tvSleepQualityRatingCommon, tvSleepQualityRatingCommonValue,
          tvSleepQualityRatingDiscrepancy, tvSleepQualityRatingDiscrepancyValue,
          tvSleepQualityRatingGood, tvSleepQualityRatingGoodValue, tvSleepTimeTitle,
          tvSleepTimeTitleDeep, tvSleepTimeTitleShallow, tvSleepTimeValue, tvSleepTimeValueDeep,
          tvSleepTimeValueShallow, tvSleepTotalTime, tvSleepTotalTimeValue, tvSleepTurnoverTimes,
          tvSleepTurnoverTimesValue, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form of the numeric id, so the message
    // names the exact layout id. If id is not a valid resource, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is "Missing required
    // view with ID: " followed by the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
