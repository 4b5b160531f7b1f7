/*
 * Routes a click event from the back button to the hosting activity's back handling; the button is
 * kept only as a reference.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Back button handler. Passes the press to the hosting activity's back handling.
 */
public final class BraceletBackClickConsumer<T> implements Consumer {
    public final Object target;
    public final BraceletFragment fragment;

    public BraceletBackClickConsumer(Button button, BraceletFragment fragment) {
        this.target = button;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object it) {
        // The cast accepts only a Unit event: any other value throws ClassCastException, and null
        // throws from the intrinsic check before any back press.
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        this.fragment.requireActivity().onBackPressed();
    }
}
