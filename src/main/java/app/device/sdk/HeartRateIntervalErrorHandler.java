/*
 * Failure branch of WatchConnectionManager.startHeartRate. Any Throwable, whether from reading the
 * watch's config or from writing the new interval, becomes onResult(false) on the bracelet
 * callback.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;

import device.sync.ResultCallback;

public final class HeartRateIntervalErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ResultCallback<Boolean> target;

    public HeartRateIntervalErrorHandler(BraceletHeartRateCallback braceletHeartRateCallback) {
        super(1);
        this.target = braceletHeartRateCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(Throwable error) {
        // A null error throws here, so the callback hears nothing in that case.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "");
        ResultCallback<Boolean> booleanCallback = this.target;
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }
}
