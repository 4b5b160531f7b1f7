package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class AnalyticsEventBinderK implements Consumer {
    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public AnalyticsEventBinderK(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        // For accept, the same field must be a Function1 instead.
        WatchSdkManager.invokeForAnalyticsEventBinderK((Function1) this.target, value);
    }
}
