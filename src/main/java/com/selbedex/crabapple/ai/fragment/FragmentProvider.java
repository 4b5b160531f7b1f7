/*
 * Zero-argument function returning the fragment passed at construction;
 * ViewModelStoreOwnerProvider invokes it and casts the result to ViewModelStoreOwner.
 */
package com.selbedex.crabapple.ai.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
