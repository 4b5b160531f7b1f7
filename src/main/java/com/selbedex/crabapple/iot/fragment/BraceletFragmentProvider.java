package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment captured at construction each time it is called.
 */
public final class BraceletFragmentProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public BraceletFragmentProvider(Fragment $receiver) {
        super(0);
        this.$this_activityViewModels = $receiver;
    }

    @Override
    public final Object invoke() {
        return this.$this_activityViewModels;
    }
}
