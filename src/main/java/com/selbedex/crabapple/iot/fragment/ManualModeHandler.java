/*
 * On a Unit event, switches the fragment's mode to 2, refreshes the mode display and saves the
 * settings. If the mode is already 2, nothing happens.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.functions.Consumer;

public final class ManualModeHandler<T> implements Consumer {
    public final Object view;
    public final BloodOxygenSettingFragment fragment;

    public ManualModeHandler(TextView textView, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.view = textView;
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        BloodOxygenSettingFragment fragment = this.fragment;
        if (fragment.mode != 2) {
            fragment.mode = 2;
            fragment.updateModeUi();
            // Unlike the mode 1 handler, this save does not depend on switchAction being checked.
            BloodOxygenSettingFragment.saveSettings(fragment);
        }
    }
}
