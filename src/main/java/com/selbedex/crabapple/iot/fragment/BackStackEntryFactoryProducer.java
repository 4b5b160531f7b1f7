/*
 * Chooses the ViewModelProvider.Factory for a ViewModel whose store owner is resolved lazily.
 * invoke resolves the owner and uses that owner's default factory when it offers one. Otherwise it
 * falls back to the fragment's default factory. The fragment and the lazy are set once at
 * construction and are only read after that.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;


/**
 * Supplies the ViewModel factory. The owner from backStackEntry is preferred, and the fragment's
 * own default factory is the fallback.
 */
public final class BackStackEntryFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy backStackEntry;

    public BackStackEntryFactoryProducer(Fragment fragment, Lazy backStackEntry) {
        super(0);
        this.fragment = fragment;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory result;
        found: {
            // The owner is read from backStackEntry only when this runs, not when the object is
            // built.
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.backStackEntry.getValue());
            // An owner that does not implement HasDefaultViewModelProviderFactory becomes null
            // here, which sends control to the fragment fallback below.
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            if(factoryOwner != null) {
                ViewModelProvider.Factory ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
                if(ownerFactory != null) {
                    result = ownerFactory;
                    // Leaving the labelled block skips the fallback, so the fragment's factory is
                    // never requested when the owner supplies one.
                    break found;
                }
            }

            ViewModelProvider.Factory fragmentFactory = this.fragment.getDefaultViewModelProviderFactory();
            // Throws if the fragment returns null, so invoke never hands back a null factory.
            Intrinsics.checkNotNullExpressionValue(fragmentFactory, "defaultViewModelProviderFactory");
            result = fragmentFactory;
        }

        return result;
    }
}
