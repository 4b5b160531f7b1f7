/*
 * Rx consumer for a button's click stream: each emission, which must be Unit, makes the owning
 * fragment's activity run its back-press dispatch, so the click behaves like the system back key.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.ImageButton;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressConsumer<T> implements Consumer {
    public final Object button;
    public final HealthReminderFragment fragment;

    public BackPressConsumer(ImageButton imageButton, HealthReminderFragment healthReminderFragment) {
        this.button = imageButton;
        this.fragment = healthReminderFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        // requireActivity throws if the fragment is not attached, so an emission after detach ends
        // in an exception rather than doing nothing.
        this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
