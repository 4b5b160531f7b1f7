package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



/**
 * Supplies the ViewModelStore for the given ViewModelStoreOwner lazily.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    /**
     * Creates a supplier that will lazily resolve the ViewModelStoreOwner via the provided Lazy-wrapped owner.
     *
     * @param ownerLazy a Lazy wrapper that resolves a ViewModelStoreOwner when invoked
     */
    public ViewModelStoreSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Resolves the owner and returns its ViewModelStore.
     *
     * @return the ViewModelStore associated with the resolved ViewModelStoreOwner
     */
    @Override
    public Object invoke() {
        // Evaluated only when the view model is first requested. ownerLazy is the same instance
        // the extras supplier uses, so store and extras come from one owner.
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
