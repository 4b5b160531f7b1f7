package com.selbedex.crabapple.iot.fragment;

import functions.Function0;
import intrinsics.Lambda;

/**
 * ViewModelStoreOwner 提供器
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws if the provided object is not of the owner type.
        return (androidx.lifecycle.d1_2) fragmentProvider.invoke();
    }
}
