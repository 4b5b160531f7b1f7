/*
 * Switch listener that hands every checked change to setSedentaryEnabled on the sedentary reminder
 * fragment; nothing is filtered, so a setChecked call from code reaches the fragment the same way
 * a tap does.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

public final class SedentaryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SedentaryReminderFragment fragment;

    public SedentaryToggleListener(SedentaryReminderFragment sedentaryReminderFragment) {
        this.fragment = sedentaryReminderFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SedentaryReminderFragment sedentaryReminderFragment = this.fragment;
        sedentaryReminderFragment.setSedentaryEnabled(isChecked);
    }
}
