package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



/**
 * Supplies the CreationExtras from the owner if it is a HasDefaultViewModelProviderFactory,
 * otherwise the empty extras.
 */
public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    /**
     * Creates a supplier that will obtain CreationExtras from the owning ViewModelStoreOwner
     * if it is a HasDefaultViewModelProviderFactory, otherwise returns CreationExtras.Empty.
     *
     * @param ownerLazy a Lazy wrapper that resolves a ViewModelStoreOwner when invoked
     */
    public CreationExtrasSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Resolves the owner and returns its creation extras if available, otherwise empty extras.
     *
     * @return CreationExtras obtained from the owner or CreationExtras.Empty if not available
     */
    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        // An androidx Fragment implements HasDefaultViewModelProviderFactory, so for a fragment
        // owner its own default extras are used.
        HasDefaultViewModelProviderFactory hasDefault = (owner instanceof HasDefaultViewModelProviderFactory)
                ? (HasDefaultViewModelProviderFactory) owner
                : null;
        // An owner without a default factory gets CreationExtras.Empty.INSTANCE instead of null,
        // so callers never need a null check.
        return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
