package com.selbedex.crabapple.iot.fragment;

public final class StoreOwnerProvider extends ee.o_2 implements de.a_2 {

    public final de.a_2 provider;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // Casts the provider's result to androidx.lifecycle.d1_2; any other type throws
        // ClassCastException.
        return (androidx.lifecycle.d1_2)this.provider.invoke();
    }
}
