/*
 * Function that returns the fragment captured at construction; FragmentOwnerStoreProviderAlt takes
 * it as the producer of its store owner.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProviderAlt extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProviderAlt(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
