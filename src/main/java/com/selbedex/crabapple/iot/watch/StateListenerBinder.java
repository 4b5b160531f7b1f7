package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * One untyped target serves both interfaces. It must match whichever method is called, because
 * each one casts it differently.
 */
public final class StateListenerBinder implements Consumer {
    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public StateListenerBinder(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        // Here target is cast to Function1 instead.
        WatchSdkManager.invokeForStateListenerBinder((Function1) this.target, value);
    }
}
