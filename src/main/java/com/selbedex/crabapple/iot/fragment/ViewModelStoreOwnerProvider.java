package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends ee.o_2 implements de.a_2 {
    public final de.a_2 $ownerProducer;

    /**
     * The producer must return a ViewModelStoreOwner; anything else fails the cast in invoke.
     */
    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
