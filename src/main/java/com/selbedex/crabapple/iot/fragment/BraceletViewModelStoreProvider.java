package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Returns the ViewModelStore of the owner held by ownerLazy, which is resolved
 * on each call.
 */
public final class BraceletViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public BraceletViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
