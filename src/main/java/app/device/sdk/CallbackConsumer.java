/*
 * An Rx consumer that passes each emitted value straight to a Kotlin string callback.
 * RingDeviceController.setBraceletListener uses it to deliver query results on the main thread.
 */
package app.device.sdk;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallbackConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public CallbackConsumer(kotlin.jvm.functions.Function1<String, Unit> firmwareVersionCallback) {
        this.function = firmwareVersionCallback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
