/*
 * Forwards a Boolean switch value to the fragment's ReminderSwitchController, applying it to the
 * controller's currentItem with a third argument of false. It does so only while the fragment is
 * added and the controller is active.
 */
package com.selbedex.crabapple.iot.fragment;

import app.alarm.ReminderSwitchController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReminderToggleHandler extends Lambda implements Function1 {
    public final ReminderManageFragment reminderManageFragment;

    public ReminderToggleHandler(ReminderManageFragment reminderManageFragment) {
        super(1);
        this.reminderManageFragment = reminderManageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ReminderManageFragment reminderManageFragment = this.reminderManageFragment;
        // Toggles that arrive after the fragment is detached are dropped.
        if (reminderManageFragment.isAdded()) {
            ReminderSwitchController healthSaveScheduler = reminderManageFragment.reminderSwitchController;
            // An inactive controller ignores the toggle; nothing is queued for later.
            if (healthSaveScheduler.isActive) {
                healthSaveScheduler.updateSwitch(healthSaveScheduler.currentItem, booleanValue, false);
            }
        }
        return Unit.INSTANCE;
    }
}
