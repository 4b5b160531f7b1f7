/*
 * Casts whatever the wrapped FragmentProvider returns to ViewModelStoreOwner; nothing is cached,
 * so each invoke calls the provider again, and a result that is not an owner fails the cast.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public FragmentOwnerStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
