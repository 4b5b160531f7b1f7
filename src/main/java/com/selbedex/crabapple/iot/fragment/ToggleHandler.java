/*
 * Flips the fragment's enabled flag on each Unit event from the layout and calls updateSwitch. Two
 * events in a row restore the original value, and this handler calls no save method itself.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.functions.Consumer;

public final class ToggleHandler<T> implements Consumer {
    public final Object layout;
    public final BloodOxygenSettingFragment fragment;

    public ToggleHandler(LinearLayout linearLayout, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.layout = linearLayout;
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
