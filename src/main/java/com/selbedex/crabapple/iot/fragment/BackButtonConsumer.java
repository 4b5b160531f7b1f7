/*
 * Handles a click emission from the detail screen's back button by asking the hosting activity to
 * perform its back navigation.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;

import io.reactivex.rxjava3.functions.Consumer;

public final class BackButtonConsumer<T> implements Consumer {
    public final Object button;
    public final DeviceDetailFragment fragment;

    public BackButtonConsumer(Button button, DeviceDetailFragment deviceDetailFragment) {
        this.button = button;
        this.fragment = deviceDetailFragment;
    }

    @Override
    public final void accept(Object unit) {
        // The cast rejects an emission that is not Unit, and the check rejects null, before any
        // navigation happens.
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        this.fragment.requireActivity().onBackPressed();
    }
}
