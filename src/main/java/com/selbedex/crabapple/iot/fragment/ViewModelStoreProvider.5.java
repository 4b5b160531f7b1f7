package com.selbedex.crabapple.iot.fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The store is read from the lazily held owner on every invoke, and nothing is cached
        // here.
        return androidx.fragment.app.v0_2.a(this.ownerLazy).getViewModelStore();
    }
}
