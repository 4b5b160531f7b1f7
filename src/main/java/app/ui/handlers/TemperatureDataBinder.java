/*
 * Fills the temperature detail screen from one TemperatureData emission, treating null as all
 * zeros. The latest and average values are formatted to one decimal place. The min-max range
 * becomes a SpannableString with larger digits and smaller degree signs. The chart gets the
 * series, or an empty list, while keeping its current y bounds, and a status badge appears only
 * for a positive latest reading.
 */
package app.ui.handlers;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.selbedex.crabapple.iot.activity.TemperatureDetailActivity;
import com.selbedex.crabapple.iot.model.TemperatureData;
import com.selbedex.crabapple.iot.model.TemperatureDataKt;
import com.selbedex.crabapple.iot.model.TemperatureZoneResult;
import com.selbedex.crabapple.view.TemperatureLineChartView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class TemperatureDataBinder extends Lambda implements Function1 {
    public final TemperatureDetailActivity activity;

    public TemperatureDataBinder(TemperatureDetailActivity temperatureDetailActivity) {
        super(1);
        this.activity = temperatureDetailActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        CharSequence spannableString;
        TemperatureData it = (TemperatureData) obj;
        TemperatureDetailActivity temperatureDetailActivity = this.activity;
        TextView textView = temperatureDetailActivity.getBinding().tvLatestValue;
        Object[] objArr = new Object[1];
        objArr[0] = Float.valueOf(it != null ? it.getLatestTemperature() : 0.0f);
        // Formats with the default locale to one decimal place, so 36.54 becomes "36.5".
        String format = String.format("%.1f", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format);
        TextView textView2 = temperatureDetailActivity.getBinding().tvTemperatureRange;
        if (it != null) {
            int i = 1;
            String min = String.format("%.1f", new Object[]{Float.valueOf(it.getMinTemperature())});
            String max = String.format("%.1f", new Object[]{Float.valueOf(it.getMaxTemperature())});
            // For a min of 36.5 and a max of 37.2, the text is "36.5℃-37.2℃", which is 11
            // characters long.
            String minText = min + "\u2103-" + max + "\u2103";
            // length marks the end of the first degree sign and length2 the end of the max digits;
            // in that example they are 5 and 10.
            int length = min.length() + i;
            int length2 = max.length() + (length + i);
            // Numbers and the dash at 18sp, the degree signs at 10sp
            SpannableString rangeText = new SpannableString(minText);
            // The five spans cover [0,4) digits, [4,5) sign, [5,6) dash, [6,10) digits and [10,11)
            // sign; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and true gives the sizes in dip.
            rangeText.setSpan(new AbsoluteSizeSpan(18, true), 0, min.length(), 33);
            rangeText.setSpan(new AbsoluteSizeSpan(10, true), min.length(), length, 33);
            rangeText.setSpan(new AbsoluteSizeSpan(18, true), length, length + 1, 33);
            rangeText.setSpan(new AbsoluteSizeSpan(18, true), length + 1, length2, 33);
            rangeText.setSpan(new AbsoluteSizeSpan(10, true), length2, minText.length(), 33);
            spannableString = rangeText;
        } else {
            // With no data a plain string is set, so the zero range carries no size spans.
            spannableString = "0.0\u2103-0.0\u2103";
        }
        textView2.setText(spannableString);
        TextView textView3 = temperatureDetailActivity.getBinding().tvAvgValue;
        Object[] avgArgs = new Object[1];
        avgArgs[0] = Float.valueOf(it != null ? it.getAvgTemperature() : 0.0f);
        String avgFormat = String.format("%.1f", Arrays.copyOf(avgArgs, 1));
        Intrinsics.checkNotNullExpressionValue(avgFormat, "format(...)");
        textView3.setText(avgFormat);
        boolean hasChartData = false;
        List<Float> chartData;
        // Any non-empty list is drawn, even one with a single point; a null or empty list clears
        // the chart.
        if (it != null && (chartData = it.getChartData()) != null && !((Collection) chartData).isEmpty()) {
            hasChartData = true;
        }
        if (hasChartData) {
            TemperatureLineChartView chartTemperature = temperatureDetailActivity.getBinding().chartTemperature;
            Intrinsics.checkNotNullExpressionValue(chartTemperature, "chartTemperature");
            // Only the values are passed, with no x positions or labels, and the chart's current
            // yMin and yMax are reused.
            chartTemperature.setData(it.getChartData(), chartTemperature.yMin, chartTemperature.yMax);
        } else {
            TemperatureLineChartView emptyChartTemperature = temperatureDetailActivity.getBinding().chartTemperature;
            Intrinsics.checkNotNullExpressionValue(emptyChartTemperature, "chartTemperature");
            emptyChartTemperature.setData(EmptyList.INSTANCE, emptyChartTemperature.yMin, emptyChartTemperature.yMax);
        }
        // A reading of 0 or less, which includes no data, hides the badge; otherwise
        // evaluateTemperatureZone supplies both the label and the background.
        if ((it != null ? it.getLatestTemperature() : 0.0f) > 0.0f) {
            TemperatureZoneResult evaluateTemperatureZone = TemperatureDataKt.evaluateTemperatureZone(it != null ? it.getLatestTemperature() : 0.0f);
            temperatureDetailActivity.getBinding().tvStatus.setText(evaluateTemperatureZone.getLabel());
            temperatureDetailActivity.getBinding().tvStatus.setBackgroundResource(evaluateTemperatureZone.getStatusBgRes());
            temperatureDetailActivity.getBinding().tvStatus.setVisibility(0);
        } else {
            temperatureDetailActivity.getBinding().tvStatus.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
