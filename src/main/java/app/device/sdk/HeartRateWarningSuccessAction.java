/*
 * Success branch of WatchConnectionManager.setHealthWarning: when the watch accepts the high and
 * low heart-rate warning config, the callback, if any, receives true.
 */
package app.device.sdk;


import device.sync.ResultCallback;

public final class HeartRateWarningSuccessAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ResultCallback<Boolean> target;

    public HeartRateWarningSuccessAction(ResultCallback<Boolean> resultCallback) {
        super(0);
        this.target = resultCallback;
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
