package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.FirmwareVersionCallback;

public final class ErrorFallbackFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public ErrorFallbackFunction(FirmwareVersionCallback firmwareVersionCallback) {
        super(1);
        this.callback = firmwareVersionCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "");
        this.callback.invoke("");
    }
}
