package com.selbedex.crabapple.ai.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import intrinsics.o_2;

public final class HostViewModelStoreOwnerProvider extends o_2 implements de.a_2 {
    public final de.a_2 provider;

    public HostViewModelStoreOwnerProvider(HostFragmentProvider hostFragmentProvider) {
        super(0);
        this.provider = hostFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provider returns anything but a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
