/*
 * Returns the ViewModelStore of a lazily resolved store owner, forcing the Lazy on first invoke;
 * the cast fails if the Lazy yields something that is not a ViewModelStoreOwner.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceDetailViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public DeviceDetailViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
