package com.selbedex.crabapple.ai.fragment;

import androidx.fragment.app.Fragment;

import intrinsics.o_2;

public final class HostFragmentProvider extends o_2 implements de.a_2 {
    public final Fragment fragment;

    public HostFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Always returns the fragment given at construction, never a new one.
        return fragment;
    }
}
