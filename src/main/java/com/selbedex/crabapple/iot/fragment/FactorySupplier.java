package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;



/**
 * Provides a ViewModelProvider.Factory for constructing ViewModel instances.
 */
public final class FactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public FactorySupplier(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    /**
     * Resolves the ViewModel Factory:
     *
     * 1. If the owner implements HasDefaultViewModelProviderFactory and has a factory -> use it.
     * 2. Otherwise use the Fragment's default ViewModelProvider.Factory.
     */
    @Override
    public Object invoke() {
        // Uses the same owner as the store and extras suppliers, so the factory matches the store
        // the view model is placed in.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefault =
                (owner instanceof HasDefaultViewModelProviderFactory)
                        ? (HasDefaultViewModelProviderFactory) owner
                        : null;

        // First priority: owner's own provider factory
        if (hasDefault != null) {
            ViewModelProvider.Factory f = hasDefault.getDefaultViewModelProviderFactory();
            // A null factory from the owner is not an error; it falls through to the fragment's
            // default below.
            if (f != null) return f;
        }

        // Otherwise: Fragment default factory
        ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
        return f2;
    }
}
