package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends ee.o_2 implements de.a_2 {
    public final de.a_2 provider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast fails with ClassCastException if the wrapped provider returns something that is
        // not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
