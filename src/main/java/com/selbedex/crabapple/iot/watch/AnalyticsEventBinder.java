package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import rc.d_2;

/**
 * One untyped target covers both roles. Each path casts it differently, so it suits only one.
 */
public final class AnalyticsEventBinder implements d_2, ListenerSet.Event {
    public final Object target;

    public AnalyticsEventBinder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // target must be an AnalyticsListener.EventTime; value is the listener being notified.
        DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) this.target, (AnalyticsListener) value);
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        // For accept, the same field must be a de.l_2 instead.
        WatchSdkManager.invokeForAnalyticsEventBinder((de.l_2) this.target, value);
    }
}
