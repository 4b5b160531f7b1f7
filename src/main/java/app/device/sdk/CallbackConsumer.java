package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.FirmwareVersionCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallbackConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public CallbackConsumer(FirmwareVersionCallback firmwareVersionCallback) {
        this.function = firmwareVersionCallback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
