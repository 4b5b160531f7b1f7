package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

/**
 * Forwards the new checked state to onChanged, unless the fragment is changing its switches
 * itself.
 */
public final class ReminderSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ReminderManageFragment fragment;
    public final de.l_2 onChanged;

    public ReminderSwitchListener2(ReminderManageFragment reminderManageFragment, de.l_2 function1) {
        this.fragment = reminderManageFragment;
        this.onChanged = function1;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int code = ReminderManageFragment.defaultCode;
        ReminderManageFragment reminderManageFragment = this.fragment;
        ee.n_2.g(reminderManageFragment, "this$0");
        de.l_2 onChanged = this.onChanged;
        ee.n_2.g(onChanged, "$onChanged");
        // Switch changes made while the fragment updates its switches are ignored
        if (reminderManageFragment.isUpdatingSwitches) {
            return;
        }
        // The state is passed as the single argument; onChanged alone decides what a toggle does.
        onChanged.invoke(Boolean.valueOf(isChecked));
    }
}
