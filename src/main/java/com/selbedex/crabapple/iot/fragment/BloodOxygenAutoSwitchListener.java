/*
 * Forwards each checked-state change of a switch to the blood oxygen setting fragment's
 * onSwitchChanged with the new state unchanged, keeping no state beyond the fragment it was built
 * with.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class BloodOxygenAutoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BloodOxygenSettingFragment fragment;

    public BloodOxygenAutoSwitchListener(BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BloodOxygenSettingFragment bloodOxygenSettingFragment = this.fragment;
        // checkNotNullParameter throws if the fragment was null at construction, so that failure
        // shows up on the first switch change rather than at setup.
        Intrinsics.checkNotNullParameter(bloodOxygenSettingFragment, "this$0");
        bloodOxygenSettingFragment.onSwitchChanged(isChecked);
    }
}
