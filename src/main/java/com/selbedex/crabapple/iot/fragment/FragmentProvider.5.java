package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import functions.Function0;
import intrinsics.Lambda;

/**
 * Fragment提供器
 * 提供对Fragment的引用
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns the fragment itself, which serves as the view model store owner.
        return this.fragment;
    }
}
