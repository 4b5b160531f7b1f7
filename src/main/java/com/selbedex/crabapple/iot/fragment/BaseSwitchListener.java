/*
 * Routes a switch's checked-state changes to one of two fragments by the type given at
 * construction, casting the stored BaseFragment to that fragment class each time the switch flips
 * and calling its onSwitchChanged with the new state.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

import com.selbedex.crabapple.base.BaseFragment;

public final class BaseSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * The fragment passed in must match this value: type 0 needs a DoNotDisturbFragment and any
     * other value a ScreenDisplayFragment, or the first change throws ClassCastException.
     */
    public final int type;

    public final BaseFragment fragment;

    public BaseSwitchListener(BaseFragment baseFragment, int type) {
        this.type = type;
        fragment = baseFragment;
    }

    // 0: do-not-disturb switch; otherwise the screen display switch.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (type) {
            case 0 -> {
                DoNotDisturbFragment doNotDisturbFragment = (DoNotDisturbFragment) fragment;
                doNotDisturbFragment.onSwitchChanged(isChecked);
            }
            default -> {
                ScreenDisplayFragment screenDisplayFragment = (ScreenDisplayFragment) fragment;
                screenDisplayFragment.onSwitchChanged(isChecked);
            }
        }
    }
}
