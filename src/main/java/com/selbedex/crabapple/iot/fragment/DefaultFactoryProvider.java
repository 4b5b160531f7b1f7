/*
 * Picks the ViewModel factory when the view model is first created. It takes the default factory
 * of the owner resolved through the shared lazy when that owner offers one, and otherwise uses the
 * fragment's own default factory.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 获取默认 ViewModel Provider Factory
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    /**
     * This is the same lazy that the fragment passes to the store and extras providers, so all
     * three resolve one owner.
     */
    public final Lazy ownerLazy;

    public DefaultFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        // An owner without a default factory counts as absent, which leaves only the fragment
        // fallback.
        if (!(viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)) {
            viewModelStoreOwner = null;
        }
        HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        ViewModelProvider.Factory factory;
        if (factoryOwner != null &&
                (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
            return factory;
        }

        factory = this.fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
