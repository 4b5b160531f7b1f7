/*
 * Turns a click emission from the do-not-disturb screen's image button into a back press routed
 * through the activity's OnBackPressedDispatcher, so enabled back callbacks get the first chance
 * to handle it.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class DoNotDisturbBackButtonConsumer<T> implements Consumer {
    public final Object imageButton;
    public final DoNotDisturbFragment fragment;

    public DoNotDisturbBackButtonConsumer(ImageButton imageButton, DoNotDisturbFragment doNotDisturbFragment) {
        this.imageButton = imageButton;
        this.fragment = doNotDisturbFragment;
    }

    @Override
    public final void accept(Object unit) {
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
