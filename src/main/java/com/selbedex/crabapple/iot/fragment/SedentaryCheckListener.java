/*
 * Forwards a switch's checked state to SedentaryReminderFragment.setSedentaryEnabled.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

public final class SedentaryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SedentaryReminderFragment fragment;

    public SedentaryCheckListener(SedentaryReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This runs for programmatic setChecked changes as well as taps, whenever the state
        // actually changes.
        fragment.setSedentaryEnabled(isChecked);
    }
}
