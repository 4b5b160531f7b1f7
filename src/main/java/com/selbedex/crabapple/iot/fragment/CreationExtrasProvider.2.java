package com.selbedex.crabapple.iot.fragment;

public final class CreationExtrasProvider extends ee.o_2 implements de.a_2 {

    public final pd.e_2 ownerLazy;

    public CreationExtrasProvider(pd.e_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override  // de.a_2
    public final Object invoke() {
        androidx.lifecycle.d1_2 owner = androidx.fragment.app.v0_2.a(this.ownerLazy);
        androidx.lifecycle.g_2 factoryOwner = owner instanceof androidx.lifecycle.g_2 ? ((androidx.lifecycle.g_2)owner) : null;
        // An owner of type androidx.lifecycle.g_2 supplies its default creation extras; any other
        // owner gets the constant z0.a_2.a_3.b.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : z0.a_2.a_3.b;
    }
}
