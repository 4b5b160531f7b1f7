package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class AnalyticsEventBinderK implements Consumer, ListenerSet.Event {
    public final Object target;

    public AnalyticsEventBinderK(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // target must be an AnalyticsListener.EventTime; value is the listener being notified.
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (AnalyticsListener) value);
    }

    @Override // Consumer
    public final void accept(Object value) {
        // For accept, the same field must be a Function1 instead.
        WatchSdkManager.invokeForAnalyticsEventBinderK((Function1) this.target, value);
    }
}
