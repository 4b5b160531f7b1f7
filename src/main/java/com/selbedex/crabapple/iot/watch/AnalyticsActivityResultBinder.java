package com.selbedex.crabapple.iot.watch;

import androidx.activity.result.ActivityResult;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.permissionx.guolindev.request.InvisibleFragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * target is an EventTime for analytics events, an InvisibleFragment for activity results and a
 * Function1 for accept. Each path needs its own type.
 */
public final class AnalyticsActivityResultBinder implements Consumer, ListenerSet.Event, f.a_2 {
    public final Object target;

    public AnalyticsActivityResultBinder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // value is the AnalyticsListener being notified for the stored EventTime.
        DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (AnalyticsListener) value);
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The ActivityResult is cast but never read; only the fragment goes into p9.o_2.
        ActivityResult activityResult = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(invisibleFragment, "this$0");
        invisibleFragment.C(new p9.o_2(invisibleFragment));
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForAnalyticsActivityResultBinder((Function1) this.target, value);
    }
}
