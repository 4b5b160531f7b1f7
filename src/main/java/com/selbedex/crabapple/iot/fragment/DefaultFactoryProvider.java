package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import app.cast.Lazy;
import functions.Function0;
import intrinsics.Intrinsics;
import intrinsics.Lambda;

/**
 * 获取默认 ViewModel Provider Factory
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public DefaultFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.d1_2 viewModelStoreOwner = androidx.fragment.app.v0_2.a(this.ownerLazy);
        // Prefers the owner's default factory. If the owner lacks that type, or returns null, it
        // falls back to this fragment's default factory, which must be non-null.
        if (!(viewModelStoreOwner instanceof androidx.lifecycle.g_2)) {
            viewModelStoreOwner = null;
        }
        androidx.lifecycle.g_2 factoryOwner = (androidx.lifecycle.g_2) viewModelStoreOwner;
        androidx.lifecycle.z0_2 factory;
        if (factoryOwner != null &&
                (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
            return factory;
        }

        factory = this.fragment.getDefaultViewModelProviderFactory();
        Intrinsics.requireValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
