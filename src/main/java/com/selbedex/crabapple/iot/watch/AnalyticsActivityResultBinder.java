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
public final class AnalyticsActivityResultBinder implements Consumer {
    // (The R8-merged f.a_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public AnalyticsActivityResultBinder(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForAnalyticsActivityResultBinder((Function1) this.target, value);
    }
}
