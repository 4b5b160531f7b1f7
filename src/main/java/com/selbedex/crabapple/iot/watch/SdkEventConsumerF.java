package com.selbedex.crabapple.iot.watch;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SdkEventConsumerF implements Consumer {
    // (The R8-merged ff.r_2.b_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    public final Object target;

    public SdkEventConsumerF(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        // target must be a Function1, or the cast throws ClassCastException.
        WatchSdkManager.invokeForSdkEventConsumer((Function1) this.target, value);
    }
}
