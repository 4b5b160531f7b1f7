/*
 * Returns the default CreationExtras of a lazily resolved store owner, falling back to
 * CreationExtras.Empty when the owner does not implement HasDefaultViewModelProviderFactory.
 * Reading ownerLazy inside invoke delays resolving the owner until extras are requested.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasProviderAlt extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelCreationExtrasProviderAlt(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        // The empty extras carry no entries, so a factory receives no additional creation data
        // from such an owner.
        return CreationExtras.Empty.INSTANCE;
    }
}
