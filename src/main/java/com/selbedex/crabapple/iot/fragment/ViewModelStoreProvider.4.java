package com.selbedex.crabapple.iot.fragment;

import app.cast.Lazy;
import functions.Function0;
import intrinsics.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The store comes from the owner held in ownerLazy, the same owner used for extras and the
        // factory.
        return androidx.fragment.app.v0_2.a(this.ownerLazy).getViewModelStore();
    }
}
