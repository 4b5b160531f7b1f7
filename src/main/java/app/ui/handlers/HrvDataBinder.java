/*
 * Fills the HRV screen from one HrvData emission and uses 0 for every number when the data is
 * null. The latest, range and average texts are set first, then the line chart. Last comes a
 * status badge whose label and background are picked by fixed thresholds on the latest value.
 */
package app.ui.handlers;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.activity.HRVActivity;
import com.selbedex.crabapple.iot.model.HrvData;
import com.selbedex.crabapple.view.TemperatureLineChartView;

import kotlin.Pair;
import kotlin.Unit;
import app.touch.DurationSpanKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

public final class HrvDataBinder extends Lambda implements Function1 {
    public final HRVActivity activity;

    public HrvDataBinder(HRVActivity hRVActivity) {
        super(1);
        this.activity = hRVActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Pair pair;
        List<Float> points;
        HrvData it = (HrvData) obj;
        HRVActivity hRVActivity = this.activity;
        hRVActivity.getBinding().tvLatestValue.setText(String.valueOf(it != null ? Integer.valueOf(it.getLatestHrv()) : 0));
        // The range text comes from DurationSpanKt.formatMillisRange, applied to min and max, or
        // to 0 and 0 when there is no data.
        hRVActivity.getBinding().tvHrvRange.setText(it != null ? DurationSpanKt.formatMillisRange(Integer.valueOf(it.getMinHrv()), Integer.valueOf(it.getMaxHrv())) : DurationSpanKt.formatMillisRange(0, 0));
        hRVActivity.getBinding().tvAvgValue.setText(String.valueOf(it != null ? Integer.valueOf(it.getAvgHrv()) : 0));
        // Any non-empty list is charted here, even a single point, unlike the heart-rate binder,
        // which needs two.
        if (it != null && (points = it.getChartData()) != null && !((Collection) points).isEmpty()) {
            TemperatureLineChartView temperatureLineChartView = hRVActivity.getBinding().chartHrvLine;
            List<Float> chartData = it.getChartData();
            List<Float> chartXData = it.getChartXData();
            EmptyList emptyList = EmptyList.INSTANCE;
            // Example: a maxHrv of 65 gives a top of 80, while 95 gives 95; the bottom is fixed at
            // 0.
            float maxHrv = it.getMaxHrv();
            // The y axis reaches at least 80
            temperatureLineChartView.setData(chartData, chartXData, emptyList, 0.0f, maxHrv < 80.0f ? 80.0f : maxHrv);
        } else {
            // The empty chart still gets the 0 to 80 range, so its axis matches that of a day with
            // low values.
            hRVActivity.getBinding().chartHrvLine.setData(EmptyList.INSTANCE, 0.0f, 80.0f);
        }
        // A latest value of 0 or less, which includes no data, hides the badge.
        if ((it != null ? it.getLatestHrv() : 0) > 0) {
            int latestHrv = it != null ? it.getLatestHrv() : 0;
            // Bands: above 50 and 30 to 50 both use green with different labels, 20 to 29 uses
            // yellow and 1 to 19 uses red; a value of 25, for example, gives the yellow pair.
            if (latestHrv > 50) {
                pair = new Pair("\u4f18\u79c0", Integer.valueOf(R.drawable.bg_status_green));
            } else if (latestHrv >= 30) {
                pair = new Pair("\u6b63\u5e38", Integer.valueOf(R.drawable.bg_status_green));
            } else if (latestHrv >= 20) {
                pair = new Pair("\u504f\u4f4e", Integer.valueOf(R.drawable.bg_status_yellow));
            } else {
                pair = new Pair("\u6781\u4f4e", Integer.valueOf(R.drawable.bg_status_red));
            }
            // The pair holds the label text first and the drawable resource id second.
            String first = (String) pair.getFirst();
            int intValue = ((Number) pair.getSecond()).intValue();
            hRVActivity.getBinding().tvHrvStatus.setText(first);
            hRVActivity.getBinding().tvHrvStatus.setBackgroundResource(intValue);
            hRVActivity.getBinding().tvHrvStatus.setVisibility(0);
        } else {
            hRVActivity.getBinding().tvHrvStatus.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
