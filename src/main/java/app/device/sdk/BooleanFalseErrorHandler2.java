package app.device.sdk;


import device.sync.ResultCallback;

public final class BooleanFalseErrorHandler2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ResultCallback<Boolean> target;

    public BooleanFalseErrorHandler2(ResultCallback<Boolean> reminderResultCallback) {
        super(1);
        this.target = reminderResultCallback;
    }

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
