package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends ee.o_2 implements de.a_2 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        // Returns the fragment itself as the owner of the view-model store.
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
