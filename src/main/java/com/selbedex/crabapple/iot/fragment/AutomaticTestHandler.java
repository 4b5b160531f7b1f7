/*
 * Handles a Unit event by switching the blood oxygen setting fragment to mode 1 and refreshing its
 * mode display. It saves the AUTOMATIC_TEST setting, with a success toast text, only when the
 * fragment's switchAction is checked.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.databinding.FragmentBloodOxygenSettingBinding;


import io.reactivex.rxjava3.functions.Consumer;

public final class AutomaticTestHandler<T> implements Consumer {
    public final Object view;
    public final BloodOxygenSettingFragment fragment;

    public AutomaticTestHandler(TextView textView, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.view = textView;
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        BloodOxygenSettingFragment fragment = this.fragment;
        // When the mode is already 1, the event is ignored, so repeated taps cause no extra
        // refresh or save.
        if (fragment.mode != 1) {
            fragment.mode = 1;
            fragment.updateModeUi();
            // If the switch is unchecked, the new mode is shown on screen but no save call is
            // made.
            if (((FragmentBloodOxygenSettingBinding) fragment.getBinding()).switchAction.isChecked()) {
                fragment.saveSetting(BloodOxygenSettingFragment.BloodOxygenSwitchMode.AUTOMATIC_TEST, "血氧自动监测设置成功");
            }
        }
    }
}
