/*
 * Casts the result of the wrapped FragmentProviderAlt, which is its stored fragment, to
 * ViewModelStoreOwner; there is no caching, so each invoke asks the provider again.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerStoreProviderAlt extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public FragmentOwnerStoreProviderAlt(FragmentProviderAlt fragmentProviderAlt) {
        super(0);
        this.ownerProducer = fragmentProviderAlt;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
