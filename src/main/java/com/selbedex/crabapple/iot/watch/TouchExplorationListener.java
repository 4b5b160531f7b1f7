package com.selbedex.crabapple.iot.watch;

import com.google.android.material.search.SearchBar;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class TouchExplorationListener implements Consumer {
    // (The R8-merged n0.d_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    public final Object target;

    public TouchExplorationListener(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForTouchExplorationListener((Function1) this.target, value);
    }
}
