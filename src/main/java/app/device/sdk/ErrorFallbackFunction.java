/*
 * Error handler for a string callback. On any throwable it calls the callback with an empty
 * string, so the consumer gets a value instead of an error, in the same way
 * FirmwareVersionFunction handles missing data.
 */
package app.device.sdk;

import kotlin.Unit;

public final class ErrorFallbackFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public ErrorFallbackFunction(kotlin.jvm.functions.Function1<String, Unit> firmwareVersionCallback) {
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
