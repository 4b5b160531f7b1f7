package app.device.sdk;


import device.sync.ResultCallback;

public final class BooleanTrueAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ResultCallback<Boolean> target;

    public BooleanTrueAction2(ResultCallback<Boolean> reminderResultCallback) {
        super(0);
        this.target = reminderResultCallback;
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
