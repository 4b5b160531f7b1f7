/*
 * Produces a ViewModelProvider.Factory in one of two modes, chosen by which constructor was used.
 * The shared FACTORY instance holds no fragment and returns a new FlashRecordingViewModelFactory
 * on every call. An instance built with a fragment and an owner lazy resolves the owner and falls
 * back as described on invoke.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import app.viewmodels.factory.FlashRecordingViewModelFactory;

public final class FactoryProvider extends Lambda implements Function0 {
    public static final FactoryProvider FACTORY = new FactoryProvider();

    public final Fragment fragment;
    /**
     * Read only inside invoke, so creating this provider does not force the owner to be resolved.
     */
    public final Lazy ownerLazy;

    public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    public FactoryProvider() {
        super(0);
        this.fragment = null;
        this.ownerLazy = null;
    }

    /**
     * Prefers the owner's default factory when the owner is HasDefaultViewModelProviderFactory and returns
     * non-null; otherwise uses this fragment's own default factory. Only used when no factory
     * producer is given.
     */
    @Override
    public final Object invoke() {
        // FACTORY and any other no-argument instance take this branch and never read ownerLazy.
        if (this.fragment == null) {
            return new FlashRecordingViewModelFactory();
        }
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)owner) : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        if (factoryOwner != null) {
            defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
