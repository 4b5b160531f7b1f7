/*
 * Bridges an Rx Consumer to a Kotlin Function1 by casting each received value to String and
 * passing it straight to the wrapped callback.
 */
package app.devicesync;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 闭包适配：在 {@link FirmwareVersionQuery} 时回调本类 accept，并转交到回调函数的 invoke。
 */
public final class FirmwareVersionConsumer<T> implements Consumer {
    public final Function1<String, Unit> callback;

    public FirmwareVersionConsumer(Function1<? super String, Unit> callback) {
        // This is an unchecked cast, so the callback must accept a String.
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final void accept(Object obj) {
        String version = (String) obj;

        this.callback.invoke(version);
    }
}
