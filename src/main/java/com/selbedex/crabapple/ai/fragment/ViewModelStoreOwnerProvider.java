package com.selbedex.crabapple.ai.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import intrinsics.o_2;

public final class ViewModelStoreOwnerProvider extends o_2 implements de.a_2 {
    public final de.a_2 provider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provider returns anything but a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
