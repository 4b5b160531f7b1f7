/*
 * Click handler for one interval option on the blood oxygen setting screen: it stores its fixed
 * interval as the fragment's selection, refreshes the interval views, and saves an automatic-test
 * setting only while the main switch is on.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.selbedex.crabapple.databinding.FragmentBloodOxygenSettingBinding;

public final class BloodOxygenSettingClickListener implements View.OnClickListener {
    public final BloodOxygenSettingFragment fragment;
    public final int selectedValue;

    public BloodOxygenSettingClickListener(int i, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.fragment = bloodOxygenSettingFragment;
        this.selectedValue = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BloodOxygenSettingFragment bloodOxygenSettingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(bloodOxygenSettingFragment, "this$0");
        bloodOxygenSettingFragment.selectedInterval = this.selectedValue;
        bloodOxygenSettingFragment.updateIntervalViews();
        // With the switch off, the click only updates the fragment's field and views, and nothing
        // is saved here.
        if (((FragmentBloodOxygenSettingBinding) bloodOxygenSettingFragment.getBinding()).switchAction.isChecked()) {
            bloodOxygenSettingFragment.saveSetting(BloodOxygenSettingFragment.BloodOxygenSwitchMode.AUTOMATIC_TEST, "血氧自动监测设置成功");
        }
    }
}
