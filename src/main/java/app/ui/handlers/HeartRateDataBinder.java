/*
 * Fills the heart-rate screen from one HeartRateData emission, where null means there is no data.
 * The latest value, the average and the index range fall back to "- -". The unit label and the
 * status badge are shown only when data is present. The line chart gets the series only when it
 * has two or more points and empty lists otherwise, and the chart's own yMin and yMax are passed
 * back, so each update keeps its current axis bounds.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.activity.HeartRateActivity;
import com.selbedex.crabapple.iot.model.HeartRateData;
import com.selbedex.crabapple.iot.model.HeartRateStatusResult;
import com.selbedex.crabapple.iot.model.HeartRateZoneConfig;
import com.selbedex.crabapple.view.HeartRateLineChartView;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Kotlin Function1 whose invoke takes a HeartRateData or null, writes it into the activity's views
 * and returns Unit.
 */
public final class HeartRateDataBinder extends Lambda implements Function1 {
    public final HeartRateActivity activity;

    public HeartRateDataBinder(HeartRateActivity heartRateActivity) {
        super(1);
        this.activity = heartRateActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        String indexRange;
        String latestText;
        HeartRateData it = (HeartRateData) obj;
        HeartRateActivity heartRateActivity = this.activity;
        TextView textView = heartRateActivity.heartRateBinding().tvLatestValue;
        String latestValue = "- -";
        // getLatestHeartRate returns an int, so the text is set from it whenever it is non-null; a
        // reading of 72 shows as "72".
        if (it != null && (latestText = Integer.valueOf(it.getLatestHeartRate()).toString()) != null) {
            latestValue = latestText;
        }
        textView.setText(latestValue);
        // The boxed value comes from an int, so it is null only when it is null; the unit is
        // hidden (8 is GONE) exactly when there is no data and shown (0 is VISIBLE) otherwise.
        Integer latestHeartRate = it != null ? Integer.valueOf(it.getLatestHeartRate()) : null;
        if (latestHeartRate == null ? true : (Object) latestHeartRate instanceof List ? ((List) (Object) latestHeartRate).isEmpty() : false) {
            heartRateActivity.heartRateBinding().tvLatestUnit.setVisibility(8);
        } else {
            heartRateActivity.heartRateBinding().tvLatestUnit.setVisibility(0);
        }
        TextView textView2 = heartRateActivity.heartRateBinding().tvIndexRange;
        if (it == null || (indexRange = it.getIndexRange()) == null) {
            indexRange = "- -";
        }
        textView2.setText(indexRange);
        TextView textView3 = heartRateActivity.heartRateBinding().tvAvgIndex;
        String avgText = it != null ? Integer.valueOf(it.getAvgHeartRate()).toString() : null;
        textView3.setText(avgText == null ? "- -" : avgText);
        List<Float> chartData;
        int size;
        // size stays 0 when either the data or its chart list is null, which sends control to the
        // empty-chart branch below.
        if (it != null && (chartData = it.getChartData()) != null) {
            size = chartData.size();
        } else {
            size = 0;
        }
        // A line needs at least two points
        if (it == null || size < 2) {
            HeartRateLineChartView chartHeartRate = heartRateActivity.heartRateBinding().chartHeartRate;
            Intrinsics.checkNotNullExpressionValue(chartHeartRate, "chartHeartRate");
            float yMin = chartHeartRate.yMin;
            float yMax = chartHeartRate.yMax;
            EmptyList emptyList = EmptyList.INSTANCE;
            // The same empty list serves as values, x positions and time labels, which clears the
            // plot without changing the axis range.
            chartHeartRate.setData(emptyList, emptyList, emptyList, yMin, yMax);
        } else {
            HeartRateLineChartView filledChartHeartRate = heartRateActivity.heartRateBinding().chartHeartRate;
            Intrinsics.checkNotNullExpressionValue(filledChartHeartRate, "chartHeartRate");
            // Values, x positions and time labels go in as three separate lists, and the size
            // check above looks only at the values list.
            filledChartHeartRate.setData(it.getChartData(), it.getChartXData(), it.getChartTimeLabels(), filledChartHeartRate.yMin, filledChartHeartRate.yMax);
        }
        if ((it != null ? Integer.valueOf(it.getLatestHeartRate()) : null) != null) {
            heartRateActivity.heartRateBinding().tvStatus.setVisibility(0);
            // The shared zone config rates the latest reading: normal gets the green background,
            // high or low the yellow one, and any other result the red one.
            HeartRateStatusResult evaluate = HeartRateZoneConfig.Companion.get().evaluate(it.getLatestHeartRate());
            heartRateActivity.heartRateBinding().tvStatus.setText(evaluate.getStatusText());
            heartRateActivity.heartRateBinding().tvStatus.setBackgroundResource(evaluate.isNormal() ? R.drawable.bg_status_green : (evaluate.isHigh() || evaluate.isLow()) ? R.drawable.bg_status_yellow : R.drawable.bg_status_red);
        } else {
            heartRateActivity.heartRateBinding().tvStatus.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
