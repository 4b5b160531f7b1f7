/*
 * Handles a Unit event by sending back navigation to the hosting activity's
 * OnBackPressedDispatcher, so registered back callbacks run as they would for a system back press.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.ImageButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.functions.Consumer;

public final class BackPressClickHandler<T> implements Consumer {
    public final Object button;
    public final BloodOxygenSettingFragment fragment;

    public BackPressClickHandler(ImageButton imageButton, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.button = imageButton;
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        BloodOxygenSettingFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the event arrives.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
