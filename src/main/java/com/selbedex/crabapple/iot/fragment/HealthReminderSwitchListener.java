/*
 * Checked-change listener for a health reminder switch that passes the new state, boxed as a
 * Boolean, to the onChanged function given at construction, unless the fragment is in the middle
 * of updating its health switches.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class HealthReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderManageFragment fragment;
    public final Function1 onChanged;

    public HealthReminderSwitchListener(ReminderManageFragment reminderManageFragment, Function1 onChanged) {
        this.fragment = reminderManageFragment;
        this.onChanged = onChanged;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReminderManageFragment reminderManageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(reminderManageFragment, "this$0");
        Function1 onChanged = this.onChanged;
        // Both captured values are null-checked before the guard, so a null onChanged throws even
        // while the fragment is updating its switches.
        Intrinsics.checkNotNullParameter(onChanged, "$onChanged");
        // Switch changes made while the fragment updates its switches are ignored
        if (reminderManageFragment.isUpdatingHealthUi) {
            return;
        }
        onChanged.invoke(Boolean.valueOf(isChecked));
    }
}
