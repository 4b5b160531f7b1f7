package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.v0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies creation extras from the owner when it has a default factory.
 */
public final class CreationExtrasProvider extends ee.o_2 implements de.a_2 {
    public final pd.e_2 $owner$delegate;

    public CreationExtrasProvider(pd.e_2 lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = v0_2.a(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        // An owner without default-factory support gets z0.a_2.a_3.b instead of failing.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : z0.a_2.a_3.b;
    }
}
