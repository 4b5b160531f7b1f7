package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the owner for the view-model lookup.
 */
public final class FragmentProvider extends ee.o_2 implements de.a_2 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
