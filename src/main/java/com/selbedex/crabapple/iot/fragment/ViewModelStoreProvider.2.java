package com.selbedex.crabapple.iot.fragment;

public final class ViewModelStoreProvider extends ee.o_2 implements de.a_2 {

    public final pd.e_2 ownerLazy;

    public ViewModelStoreProvider(pd.e_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Reads the store from the owner held in ownerLazy on each invoke.
        return androidx.fragment.app.v0_2.a(this.ownerLazy).getViewModelStore();
    }
}
