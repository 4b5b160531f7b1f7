/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner, so the fragment from
 * BraceletFragmentProvider serves as the owner. A result that is not an owner raises
 * ClassCastException.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BraceletStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public BraceletStoreOwnerProvider(BraceletFragmentProvider ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
