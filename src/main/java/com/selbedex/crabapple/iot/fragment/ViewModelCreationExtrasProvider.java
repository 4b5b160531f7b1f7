/*
 * Supplies CreationExtras for a lazily resolved store owner: the owner's default extras when it
 * implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise. Each invoke
 * reads the Lazy, so the owner is resolved on the first call.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelCreationExtrasProvider(Lazy lazy) {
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
        // Owners without a default factory give extras with no entries, so a factory built from
        // them has nothing extra to read.
        return CreationExtras.Empty.INSTANCE;
    }
}
