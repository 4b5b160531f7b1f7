package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ViewModelStoreProvider extends ee.o_2 implements de.a_2 {
    public final pd.e_2 lazy;

    public ViewModelStoreProvider(pd.e_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The store is taken from the owner resolved through the lazy, so the view model lives as
        // long as that owner.
        return FragmentViewModelLazyKt.a(this.lazy).getViewModelStore();
    }
}
