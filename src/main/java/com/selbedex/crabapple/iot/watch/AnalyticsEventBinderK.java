package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import rc.d_2;

public final class AnalyticsEventBinderK implements d_2, ListenerSet.Event {
    public final Object target;

    public AnalyticsEventBinderK(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // target must be an AnalyticsListener.EventTime; value is the listener being notified.
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (AnalyticsListener) value);
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        // For accept, the same field must be a de.l_2 instead.
        WatchSdkManager.invokeForAnalyticsEventBinderK((de.l_2) this.target, value);
    }
}
