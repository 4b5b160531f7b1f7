package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * There are three roles over one target: player state, m9_2 factory source, or Function1. Each path
 * casts it to its own type.
 */
public final class MediaSourceFactoryBinder implements Consumer {
    // (The R8-merged m9_2.b_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public MediaSourceFactoryBinder(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForMediaSourceFactoryBinder((Function1) this.target, value);
    }
}
