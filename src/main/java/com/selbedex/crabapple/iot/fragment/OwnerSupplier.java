package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Returns the ViewModelStoreOwner provided by the given provider lambda.
 */
public final class OwnerSupplier extends Lambda implements Function0 {
    public final Function0 provider;

    /**
     * Wrap a provider that supplies a ViewModelStoreOwner.
     *
     * @param provider the provider that returns the fragment used as ViewModelStoreOwner
     */
    public OwnerSupplier(FragmentProvider provider) {
        super(0);
        this.provider = provider;
    }

    /**
     * Invoke the wrapped provider and return the resulting ViewModelStoreOwner.
     *
     * @return the ViewModelStoreOwner obtained from the provider
     */
    @Override
    public Object invoke() {
        // The cast throws ClassCastException if the provider ever returns a non-owner. An androidx
        // Fragment always implements ViewModelStoreOwner.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
