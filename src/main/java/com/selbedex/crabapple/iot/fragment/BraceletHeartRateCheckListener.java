/*
 * Forwards the bracelet page's heart-rate toggle to its fragment. The new checked state goes in
 * both as the enable flag for the HEART_RATE data type and inside the HeartRateAutoTestAction
 * passed with it.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

public final class BraceletHeartRateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BraceletFragment fragment;

    public BraceletHeartRateCheckListener(BraceletFragment braceletFragment) {
        this.fragment = braceletFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BraceletFragment braceletFragment = this.fragment;
        braceletFragment.setDataEnabled(BraceletFragment.BraceletDataType.HEART_RATE, isChecked, new HeartRateAutoTestAction(isChecked));
    }
}
