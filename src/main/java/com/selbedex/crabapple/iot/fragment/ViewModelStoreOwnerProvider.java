/*
 * Adapts the given producer into a ViewModelStoreOwner supplier; each invoke calls the producer
 * again and casts its result, throwing ClassCastException if that result is not a
 * ViewModelStoreOwner.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
