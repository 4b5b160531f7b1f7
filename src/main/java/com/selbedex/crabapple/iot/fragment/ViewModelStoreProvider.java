package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.v0_2;

/**
 * Returns the ViewModelStore of the owner that v0_2.a yields from the delegate, resolved on every
 * call.
 */
public final class ViewModelStoreProvider extends ee.o_2 implements de.a_2 {
    public final pd.e_2 $owner$delegate;

    public ViewModelStoreProvider(pd.e_2 lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return v0_2.a(this.$owner$delegate).getViewModelStore();
    }
}
