package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final /* synthetic */ Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The owner is taken from lazy at call time, and nothing is cached here.
        ViewModelStoreOwner owner = androidx.fragment.app.v0_2.a(this.lazy);
        return owner.getViewModelStore();
    }
}
