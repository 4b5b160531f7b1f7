/*
 * Success branch of WatchConnectionManager.startHeartRate: once the watch accepts the new health
 * config, the bracelet callback hears true. A null callback is skipped, and Unit is returned as
 * Function0 requires.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;

import device.sync.ResultCallback;

public final class HeartRateIntervalSuccessAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ResultCallback<Boolean> target;

    public HeartRateIntervalSuccessAction(BraceletHeartRateCallback braceletHeartRateCallback) {
        super(0);
        this.target = braceletHeartRateCallback;
    }

    @Override
    public Object invoke() {
        ResultCallback<Boolean> booleanCallback = this.target;
        if (booleanCallback != null) {
            booleanCallback.onResult(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
