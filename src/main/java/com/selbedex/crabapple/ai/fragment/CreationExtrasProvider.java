package com.selbedex.crabapple.ai.fragment;

import androidx.fragment.app.v0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import intrinsics.o_2;

public final class CreationExtrasProvider extends o_2 implements de.a_2 {
    public final pd.e_2 lazy;

    public CreationExtrasProvider(pd.e_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefault;
        ViewModelStoreOwner owner = v0_2.a(lazy);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        // Owners without default-factory support get the fixed fallback extras z0.a_2.a_3.b
        // instead of extras of their own.
        return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : z0.a_2.a_3.b;
    }
}
