package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * One untyped target serves both interfaces, so it suits only one of them.
 */
public final class PlayerStateBinder implements Consumer {
    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public PlayerStateBinder(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        // Here the same field is cast to Function1.
        WatchSdkManager.invokeForPlayerStateBinder((Function1) this.target, value);
    }
}
