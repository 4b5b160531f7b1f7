package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

public final class FactoryProvider extends ee.o_2 implements de.a_2 {

    public final Fragment fragment;
    public final pd.e_2 ownerLazy;

    public FactoryProvider(Fragment fragment, pd.e_2 ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    /**
     * Prefers the owner's default factory when the owner is androidx.lifecycle.g_2 and returns
     * non-null; otherwise uses this fragment's own default factory. Only used when no factory
     * producer is given.
     */
    @Override
    public final Object invoke() {
        androidx.lifecycle.d1_2 owner = androidx.fragment.app.v0_2.a(this.ownerLazy);
        androidx.lifecycle.g_2 factoryOwner = owner instanceof androidx.lifecycle.g_2 ? ((androidx.lifecycle.g_2)owner) : null;
        androidx.lifecycle.z0_2 defaultViewModelProviderFactory;
        if (factoryOwner != null) {
            defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
