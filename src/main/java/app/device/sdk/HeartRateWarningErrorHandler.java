/*
 * Failure branch of WatchConnectionManager.setHealthWarning: when writing the heart-rate warning
 * config fails, the callback receives false.
 */
package app.device.sdk;


import device.sync.ResultCallback;

public final class HeartRateWarningErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ResultCallback<Boolean> target;

    public HeartRateWarningErrorHandler(ResultCallback<Boolean> resultCallback) {
        super(1);
        this.target = resultCallback;
    }

    /**
     * The SDK calls this generic Function1 entry, which casts its argument to Throwable and
     * returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "");
        ResultCallback<Boolean> booleanCallback = this.target;
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }
}
