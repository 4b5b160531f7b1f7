/*
 * Flips the fragment's enabled flag on each Unit event from the text view and calls updateSwitch.
 * Two events in a row restore the original value, and this handler calls no save method itself.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.functions.Consumer;

public final class ToggleTextHandler<T> implements Consumer {
    public final Object view;
    public final BloodOxygenSettingFragment fragment;

    public ToggleTextHandler(TextView textView, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.view = textView;
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        BloodOxygenSettingFragment fragment = this.fragment;
        // The new state comes from negating the current flag, so it depends on the fragment's
        // value at event time, not on any widget state.
        fragment.enabled = !fragment.enabled;
        fragment.updateSwitch();
    }
}
