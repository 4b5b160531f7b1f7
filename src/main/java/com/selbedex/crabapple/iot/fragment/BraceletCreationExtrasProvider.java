/*
 * Resolves the shared lazy owner and returns its default view-model creation extras, or
 * CreationExtras.Empty when the owner has no default factory, so the result is never null.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;


/**
 * Supplies creation extras from the same owner used for the store.
 */
public final class BraceletCreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public BraceletCreationExtrasProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        CreationExtras extras;
        // Reading the lazy creates the owner on the first call and returns that same instance
        // afterwards, so the extras come from the owner that also supplies the store.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        // Owners without default-factory support get CreationExtras.Empty, so the caller never
        // receives null.
        HasDefaultViewModelProviderFactory owner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if(owner != null) {
            extras = owner.getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
