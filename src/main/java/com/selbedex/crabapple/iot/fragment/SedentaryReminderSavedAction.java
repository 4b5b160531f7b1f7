/*
 * Callback run after a sedentary reminder setting is saved. If the fragment is still added, it
 * makes the holder's current schedule the new default, redraws the reminder views, shows a fixed
 * toast and refreshes the reminder for its item. It returns Unit in either case.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SedentaryReminderSavedAction extends Lambda implements Function0 {
    public final HealthReminderFragment fragment;
    public final HealthReminderFragment.ReminderHolder holder;
    public final HealthReminderFragment.ReminderItem item;

    public SedentaryReminderSavedAction(HealthReminderFragment.ReminderHolder reminderHolder, HealthReminderFragment.ReminderItem reminderItem, HealthReminderFragment healthReminderFragment) {
        super(0);
        this.fragment = healthReminderFragment;
        this.holder = reminderHolder;
        this.item = reminderItem;
    }

    @Override
    public final Object invoke() {
        HealthReminderFragment healthReminderFragment = this.fragment;
        // When the fragment is no longer added, nothing happens, so the holder's default schedule
        // keeps its old value.
        if (healthReminderFragment.isAdded()) {
            HealthReminderFragment.ReminderHolder reminderHolder = this.holder;
            reminderHolder.defaultSchedule = reminderHolder.currentSchedule;
            HealthReminderFragment.updateReminderViews(healthReminderFragment);
            healthReminderFragment.showToast("久坐提醒设置成功");
            healthReminderFragment.refreshReminder(this.item);
        }
        return Unit.INSTANCE;
    }
}
