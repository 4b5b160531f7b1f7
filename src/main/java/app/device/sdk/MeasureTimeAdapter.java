/*
 * Adapts the ring SDK's measure-time callback to an integer result callback. It reports the
 * current measurement interval from each MeasureTimeData update.
 */
package app.device.sdk;


import com.obdevex.ringsdk.heartrate.MeasureTimeCallback;
import com.obdevex.ringsdk.heartrate.MeasureTimeData;

import app.ui.ViewUtils;

import device.sync.ResultCallback;

public final class MeasureTimeAdapter implements MeasureTimeCallback {
    public final ResultCallback<Integer> callback;

    public MeasureTimeAdapter(ResultCallback<Integer> measureIntervalCallback) {
        this.callback = measureIntervalCallback;
    }

    @Override
    public void measureTime(MeasureTimeData bean) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bean, "bean");
        // The bean is first serialized with the shared Gson. The interval callback is then skipped
        // when it is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ViewUtils.gson.toJson(bean, MeasureTimeData.class), "toJson(...)");
        ResultCallback<Integer> intervalCallback = this.callback;
        if (intervalCallback != null) {
            intervalCallback.onResult(Integer.valueOf(bean.getCurrentInterval()));
        }
    }
}
