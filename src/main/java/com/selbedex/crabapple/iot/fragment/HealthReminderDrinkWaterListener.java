/*
 * Checked-change listener that reports every toggle of its button to the HealthReminderFragment as
 * the DRINK_WATER reminder with the new checked state. The button argument itself is ignored.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class HealthReminderDrinkWaterListener implements CompoundButton.OnCheckedChangeListener {
    public final HealthReminderFragment fragment;

    public HealthReminderDrinkWaterListener(HealthReminderFragment healthReminderFragment) {
        this.fragment = healthReminderFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HealthReminderFragment healthReminderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(healthReminderFragment, "this$0");
        // This also fires for programmatic setChecked calls that change the state, not only for
        // user taps.
        healthReminderFragment.onReminderToggled(HealthReminderFragment.ReminderItem.DRINK_WATER, isChecked);
    }
}
