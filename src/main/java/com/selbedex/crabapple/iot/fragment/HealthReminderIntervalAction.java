/*
 * Applies an interval the user chose to one reminder. It updates the holder's current schedule,
 * refreshes that reminder's row and saves it.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HealthReminderIntervalAction extends Lambda implements Function1 {
    public final HealthReminderFragment.ReminderHolder holder;
    public final HealthReminderFragment fragment;
    public final HealthReminderFragment.ReminderItem reminderType;

    public HealthReminderIntervalAction(HealthReminderFragment.ReminderHolder holder,
            HealthReminderFragment.ReminderItem reminderType, HealthReminderFragment fragment) {
        super(1);
        this.holder = holder;
        this.fragment = fragment;
        this.reminderType = reminderType;
    }

    @Override
    public final Object invoke(Object o) {
        int interval = ((Number) o).intValue();
        HealthReminderFragment.ReminderHolder reminderHolder = this.holder;
        // Only currentSchedule is replaced, so defaultSchedule keeps the value read from the
        // device and the old schedule's other fields are copied over.
        reminderHolder.currentSchedule = HealthReminderFragment.ReminderSchedule.copyWithDefaults(
                reminderHolder.currentSchedule, false, 0, 0, 0, 0, interval, 95);
        this.fragment.refreshReminder(this.reminderType);
        // The row is refreshed before the save, so it shows the new interval before the save runs.
        this.fragment.saveReminder(this.reminderType);
        return Unit.INSTANCE;
    }
}
