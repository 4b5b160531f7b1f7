package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

import androidx.core.view.WindowInsetsCompat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;


/**
 * One untyped target covers three roles: player state, SearchView padding and Function1. Each path
 * casts it to its own type.
 */
public final class SearchPaddingListener implements Consumer {
    // (The R8-merged com.google.android.material.internal.a0_2.b_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public SearchPaddingListener(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForSearchPaddingListener((Function1) this.target, value);
    }

}
