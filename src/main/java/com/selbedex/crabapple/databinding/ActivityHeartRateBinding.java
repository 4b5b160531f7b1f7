/*
 * Gives typed access to the twenty-seven required views of the activity_heart_rate layout plus its
 * ConstraintLayout root. inflate turns the layout into a tree and hands the root to bind. bind
 * fetches each view by its R.id in the order the fields are declared, casting each to its declared
 * class, and only after all are found passes them to the private constructor. The resulting fields
 * are final and non-null, so screen code can use them directly; a missing view ends the whole bind
 * with a NullPointerException naming the first id that failed.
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
import com.selbedex.crabapple.view.HeartRateLineChartView;
import com.selbedex.crabapple.view.NoScrollRecyclerView;
import com.selbedex.crabapple.view.ScienceBannerView;

import app.sidesheet.ViewUtils;

public final class ActivityHeartRateBinding implements ViewBinding {
    /**
     * This is the layout's top view: getRoot returns it, and bind casts the view it receives to
     * this class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two Barriers are ConstraintLayout helpers, yet bind treats them as required like any
     * other view, so removing either from the layout makes binding throw.
     */
    @NonNull
    public final Barrier barrierAvgHeader;

    @NonNull
    public final Barrier barrierRangeHeader;

    /**
     * AnalysisCardView is an app view class; the cast in bind requires the layout to declare
     * exactly this class, or a subclass, at R.id.card_ai_analysis.
     */
    @NonNull
    public final AnalysisCardView cardAiAnalysis;

    /**
     * cardAvgIndex and cardIndexRange share the FrameLayout type, so only their ids keep them
     * apart, both in bind and in the constructor call.
     */
    @NonNull
    public final FrameLayout cardAvgIndex;

    @NonNull
    public final FrameLayout cardIndexRange;

    /**
     * This is a nested ConstraintLayout distinct from rootView; both have the same class, so only
     * the id tells them apart.
     */
    @NonNull
    public final ConstraintLayout cardLatest;

    @NonNull
    public final HeartRateLineChartView chartHeartRate;

    @NonNull
    public final DatePickerScrollView hsvDatePicker;

    @NonNull
    public final ImageView ivAvgIcon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCalendar;

    @NonNull
    public final ImageView ivLatestHeartIcon;

    @NonNull
    public final ImageView ivLatestStatus;

    @NonNull
    public final ImageView ivRangeIcon;

    @NonNull
    public final LinearLayout layoutSummaryCards;

    /**
     * It is declared as ScienceBannerView despite the ll prefix it shares with the LinearLayout
     * llHeartRateXAxis. The cast in bind follows the declared type, not the name.
     */
    @NonNull
    public final ScienceBannerView llHeartRateScienceBanner;

    @NonNull
    public final LinearLayout llHeartRateXAxis;

    @NonNull
    public final NoScrollRecyclerView rvHeartRateZone;

    @NonNull
    public final TextView tvAvgIndex;

    @NonNull
    public final TextView tvAvgLabel;

    @NonNull
    public final TextView tvIndexRange;

    @NonNull
    public final TextView tvLatestLabel;

    @NonNull
    public final TextView tvLatestUnit;

    @NonNull
    public final TextView tvLatestValue;

    @NonNull
    public final TextView tvRangeLabel;

    /**
     * It is bound from R.id.tvStatus, the only id here written in camel case rather than with
     * underscores.
     */
    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor takes every view already checked non-null by bind, and its parameter order
     * must match the call at the end of bind. Many parameters share a type (nine TextViews, six
     * ImageViews), so a swapped argument would still compile.
     */
    private ActivityHeartRateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierAvgHeader, @NonNull Barrier barrierRangeHeader,
            @NonNull AnalysisCardView cardAiAnalysis, @NonNull FrameLayout cardAvgIndex,
            @NonNull FrameLayout cardIndexRange, @NonNull ConstraintLayout cardLatest,
            @NonNull HeartRateLineChartView chartHeartRate,
            @NonNull DatePickerScrollView hsvDatePicker, @NonNull ImageView ivAvgIcon,
            @NonNull ImageView ivBack, @NonNull ImageView ivCalendar,
            @NonNull ImageView ivLatestHeartIcon, @NonNull ImageView ivLatestStatus,
            @NonNull ImageView ivRangeIcon, @NonNull LinearLayout layoutSummaryCards,
            @NonNull ScienceBannerView llHeartRateScienceBanner,
            @NonNull LinearLayout llHeartRateXAxis, @NonNull NoScrollRecyclerView rvHeartRateZone,
            @NonNull TextView tvAvgIndex, @NonNull TextView tvAvgLabel,
            @NonNull TextView tvIndexRange, @NonNull TextView tvLatestLabel,
            @NonNull TextView tvLatestUnit, @NonNull TextView tvLatestValue,
            @NonNull TextView tvRangeLabel, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        // These are assignments only; no view is inspected or changed here, so constructing a
        // holder has no effect on the tree.
        this.rootView = rootView;

        this.barrierAvgHeader = barrierAvgHeader;

        this.barrierRangeHeader = barrierRangeHeader;

        this.cardAiAnalysis = cardAiAnalysis;
        this.cardAvgIndex = cardAvgIndex;
        this.cardIndexRange = cardIndexRange;
        this.cardLatest = cardLatest;
        this.chartHeartRate = chartHeartRate;
        this.hsvDatePicker = hsvDatePicker;
        this.ivAvgIcon = ivAvgIcon;
        this.ivBack = ivBack;
        this.ivCalendar = ivCalendar;
        this.ivLatestHeartIcon = ivLatestHeartIcon;
        this.ivLatestStatus = ivLatestStatus;
        this.ivRangeIcon = ivRangeIcon;
        this.layoutSummaryCards = layoutSummaryCards;
        this.llHeartRateScienceBanner = llHeartRateScienceBanner;
        this.llHeartRateXAxis = llHeartRateXAxis;
        this.rvHeartRateZone = rvHeartRateZone;
        this.tvAvgIndex = tvAvgIndex;
        this.tvAvgLabel = tvAvgLabel;
        this.tvIndexRange = tvIndexRange;
        this.tvLatestLabel = tvLatestLabel;
        this.tvLatestUnit = tvLatestUnit;
        this.tvLatestValue = tvLatestValue;
        this.tvRangeLabel = tvRangeLabel;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This returns the same instance bind received, so after an attaching inflate it is the
        // view that was added to parent.
        return rootView;
    }

    @NonNull
    public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This is the convenience form with no parent; the returned root stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, lets the inflater create layout parameters for the root.
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_heart_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityHeartRateBinding bind(@NonNull View rootView) {
        // This holds the id being checked; when a lookup fails, the break leaves it on that id,
        // which is what the error message reports.
        int id;

        // A missing required view breaks out to the error below.
        missingId: {
            // Checks run in field order and stop at the first miss. If both iv_back and tv_title
            // are absent, iv_back is reached first, so the message names iv_back and tv_title is
            // never looked up.
            id = R.id.barrier_avg_header;
            // Each lookup casts before the null test. A null passes the cast, while a view of
            // another class throws ClassCastException rather than the missing-view error.
            Barrier barrierAvgHeader = (Barrier) ViewUtils.findChildViewById(id, rootView);
            if (barrierAvgHeader == null) {
                break missingId;
            }

            id = R.id.barrier_range_header;
            Barrier barrierRangeHeader = (Barrier) ViewUtils.findChildViewById(id, rootView);
            if (barrierRangeHeader == null) {
                break missingId;
            }

            id = R.id.card_ai_analysis;
            AnalysisCardView cardAiAnalysis = (AnalysisCardView) ViewUtils.findChildViewById(id, rootView);
            if (cardAiAnalysis == null) {
                break missingId;
            }

            id = R.id.card_avg_index;
            FrameLayout cardAvgIndex = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
            if (cardAvgIndex == null) {
                break missingId;
            }

            id = R.id.card_index_range;
            FrameLayout cardIndexRange = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
            if (cardIndexRange == null) {
                break missingId;
            }

            id = R.id.card_latest;
            ConstraintLayout cardLatest = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
            if (cardLatest == null) {
                break missingId;
            }

            id = R.id.chart_heart_rate;
            HeartRateLineChartView chartHeartRate = (HeartRateLineChartView) ViewUtils.findChildViewById(id, rootView);
            if (chartHeartRate == null) {
                break missingId;
            }

            id = R.id.hsv_date_picker;
            DatePickerScrollView hsvDatePicker = (DatePickerScrollView) ViewUtils.findChildViewById(id, rootView);
            if (hsvDatePicker == null) {
                break missingId;
            }

            id = R.id.iv_avg_icon;
            ImageView ivAvgIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivAvgIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            ImageView ivCalendar = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.iv_latest_heart_icon;
            ImageView ivLatestHeartIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivLatestHeartIcon == null) {
                break missingId;
            }

            id = R.id.iv_latest_status;
            ImageView ivLatestStatus = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivLatestStatus == null) {
                break missingId;
            }

            id = R.id.iv_range_icon;
            ImageView ivRangeIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivRangeIcon == null) {
                break missingId;
            }

            id = R.id.layout_summary_cards;
            LinearLayout layoutSummaryCards = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (layoutSummaryCards == null) {
                break missingId;
            }

            id = R.id.ll_heart_rate_science_banner;
            ScienceBannerView llHeartRateScienceBanner = (ScienceBannerView) ViewUtils.findChildViewById(id, rootView);
            if (llHeartRateScienceBanner == null) {
                break missingId;
            }

            id = R.id.ll_heart_rate_x_axis;
            LinearLayout llHeartRateXAxis = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (llHeartRateXAxis == null) {
                break missingId;
            }

            id = R.id.rv_heart_rate_zone;
            NoScrollRecyclerView rvHeartRateZone = (NoScrollRecyclerView) ViewUtils.findChildViewById(id, rootView);
            if (rvHeartRateZone == null) {
                break missingId;
            }

            id = R.id.tv_avg_index;
            TextView tvAvgIndex = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvAvgIndex == null) {
                break missingId;
            }

            id = R.id.tv_avg_label;
            TextView tvAvgLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvAvgLabel == null) {
                break missingId;
            }

            id = R.id.tv_index_range;
            TextView tvIndexRange = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvIndexRange == null) {
                break missingId;
            }

            id = R.id.tv_latest_label;
            TextView tvLatestLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvLatestLabel == null) {
                break missingId;
            }

            id = R.id.tv_latest_unit;
            TextView tvLatestUnit = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvLatestUnit == null) {
                break missingId;
            }

            id = R.id.tv_latest_value;
            TextView tvLatestValue = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvLatestValue == null) {
                break missingId;
            }

            id = R.id.tv_range_label;
            TextView tvRangeLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvRangeLabel == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvStatus == null) {
                break missingId;
            }

            // tv_title is the last check; reaching it means every earlier view was found.
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when all twenty-seven lookups succeeded. The root cast here is
            // the last step that can fail, so a root that is not a ConstraintLayout is reported by
            // ClassCastException only once every child exists.
            return new ActivityHeartRateBinding((ConstraintLayout) rootView, barrierAvgHeader,
                    barrierRangeHeader, cardAiAnalysis, cardAvgIndex, cardIndexRange, cardLatest,
                    chartHeartRate, hsvDatePicker, ivAvgIcon, ivBack, ivCalendar, ivLatestHeartIcon,
                    ivLatestStatus, ivRangeIcon, layoutSummaryCards, llHeartRateScienceBanner,
                    llHeartRateXAxis, rvHeartRateZone, tvAvgIndex, tvAvgLabel, tvIndexRange,
                    tvLatestLabel, tvLatestUnit, tvLatestValue, tvRangeLabel, tvStatus, tvTitle);
        }

        // getResourceName gives the full package:type/entry form, so a missing title reports
        // "Missing required view with ID: com.selbedex.crabapple:id/tv_title".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
