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
 * Supplies the ViewModel factory. The owner from $backstackEntry is preferred, and the fragment's
 * own default factory is the fallback.
 */
public final class BackStackEntryFactoryProducer extends Lambda implements Function0 {
    public final Fragment $this_viewModels;
    public final Lazy $backstackEntry;

    public BackStackEntryFactoryProducer(Fragment $receiver, Lazy $backstackEntry) {
        super(0);
        this.$this_viewModels = $receiver;
        this.$backstackEntry = $backstackEntry;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory result;
        found: {
            // The owner is read from $backstackEntry only when this runs, not when the object is
            // built.
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$backstackEntry.getValue());
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            // Owners that are not HasDefaultViewModelProviderFactory, or that return a null
            // factory, fall through to the fragment's factory.
            if(factoryOwner != null) {
                ViewModelProvider.Factory ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
                if(ownerFactory != null) {
                    result = ownerFactory;
                    break found;
                }
            }

            ViewModelProvider.Factory fragmentFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(fragmentFactory, "defaultViewModelProviderFactory");
            result = fragmentFactory;
        }

        return result;
    }
}
