/*
 * Returns the fragment given at construction each time it is invoked. It acts as the no-argument
 * producer that BraceletStoreOwnerProvider wraps to supply the ViewModel store owner.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BraceletFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public BraceletFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
