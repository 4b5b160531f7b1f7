/*
 * Switch listener that passes each checked state straight to the fragment's setSedentaryEnabled
 * with no filtering, so changes made to the switch from code are forwarded too.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

public final class SedentaryReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SedentaryReminderFragment fragment;

    public SedentaryReminderSwitchListener(SedentaryReminderFragment sedentaryReminderFragment) {
        this.fragment = sedentaryReminderFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SedentaryReminderFragment sedentaryReminderFragment = this.fragment;
        sedentaryReminderFragment.setSedentaryEnabled(isChecked);
    }
}
