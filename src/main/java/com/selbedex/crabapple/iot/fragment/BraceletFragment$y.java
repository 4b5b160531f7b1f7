package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.v0_2;

import app.cast.Lazy;
import functions.Function0;
import intrinsics.Lambda;

/**
 * Returns the ViewModelStore of the owner held by $activityViewModel$delegate, which is resolved
 * on each call.
 */
public final class BraceletFragment$y extends Lambda implements Function0 {
    public final Lazy $activityViewModel$delegate;

    public BraceletFragment$y(Lazy lazy) {
        super(0);
        this.$activityViewModel$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return v0_2.a(this.$activityViewModel$delegate).getViewModelStore();
    }
}
