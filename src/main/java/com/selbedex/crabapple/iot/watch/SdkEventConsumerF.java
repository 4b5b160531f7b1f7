package com.selbedex.crabapple.iot.watch;

import rc.d_2;

public final class SdkEventConsumerF implements d_2, ff.r_2.b_2 {
    public final Object target;

    public SdkEventConsumerF(Object target) {
        this.target = target;
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        // target must be a de.l_2, or the cast throws ClassCastException.
        WatchSdkManager.invokeForSdkEventConsumer((de.l_2) this.target, value);
    }
}
