package com.selbedex.crabapple.iot.fragment;

import app.cast.Lazy;
import functions.Function0;
import intrinsics.Lambda;
import app.viewmodel.CreationExtras;

/**
 * 创建额外参数提供器
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.d1_2 viewModelStoreOwner = androidx.fragment.app.v0_2.a(this.ownerLazy);
        // An owner that lacks the default factory type gets CreationExtras.Empty instead of
        // failing.
        if (!(viewModelStoreOwner instanceof androidx.lifecycle.g_2)) {
            viewModelStoreOwner = null;
        }
        androidx.lifecycle.g_2 hasDefaultViewModelProviderFactory = (androidx.lifecycle.g_2) viewModelStoreOwner;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
