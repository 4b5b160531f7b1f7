/*
 * Switch listener that forwards each checked state to a supplied callback, except while the
 * fragment's isUpdatingHealthUi flag is set.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;

import android.widget.CompoundButton;

public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 onCheckedChange;
    public final ReminderManageFragment fragment;

    public ReminderSwitchListener(ReminderManageFragment reminderManageFragment, Function1 onCheckedChange) {
        this.fragment = reminderManageFragment;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReminderManageFragment reminderManageFragment = this.fragment;
        Function1 onCheckedChange = this.onCheckedChange;
        // The flag is checked on each event, so switch changes made while the fragment has it set
        // are dropped instead of forwarded.
        if (!reminderManageFragment.isUpdatingHealthUi) {
            onCheckedChange.invoke(Boolean.valueOf(isChecked));
        }
    }
}
