/*
 * Function0 that DeviceFragment wraps in a NONE-mode lazy to obtain the view-model store owner;
 * the wrapped provider runs only when that lazy is first read.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {

    public final Function0 provider;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // Casts the provider's result to ViewModelStoreOwner; any other type throws
        // ClassCastException.
        return (ViewModelStoreOwner)this.provider.invoke();
    }
}
