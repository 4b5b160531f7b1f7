package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends ee.o_2 implements de.a_2 {
    public final pd.e_2 lazy;

    public CreationExtrasProvider(pd.e_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwnerOf = FragmentViewModelLazyKt.a(this.lazy);
        // An owner that does not implement HasDefaultViewModelProviderFactory gets z0.a_2.a_3.b
        // instead of failing.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwnerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerOf : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : z0.a_2.a_3.b;
    }
}
