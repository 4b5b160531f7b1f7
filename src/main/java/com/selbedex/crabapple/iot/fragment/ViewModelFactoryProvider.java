package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Chooses the view-model factory, preferring the owner's own default factory.
 */
public final class ViewModelFactoryProvider extends ee.o_2 implements de.a_2 {
    public final Fragment $this_viewModels;
    public final pd.e_2 $owner$delegate;

    public ViewModelFactoryProvider(Fragment fragment, pd.e_2 lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner owner = v0_2.a(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        // Uses the fragment's default factory when the owner lacks default-factory support or
        // returns a null factory.
        if (!(factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null)) {
            return defaultViewModelProviderFactory;
        }
        defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        // The fragment's factory is required to be non-null here.
        ee.n_2.f(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
