/*
 * Final step of a reminder time-range pick. It compares the start time captured earlier with the
 * end time just chosen. If the range is valid, it stores a new schedule in the holder, then saves
 * and refreshes the item.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReminderTimeRangeAction extends Lambda implements Function2 {
    public final int startHour;
    public final int startMinute;
    public final HealthReminderFragment fragment;
    public final HealthReminderFragment.ReminderHolder rangeHolder;
    public final HealthReminderFragment.ReminderSchedule scheduleType;
    public final HealthReminderFragment.ReminderItem item;

    public ReminderTimeRangeAction(int startHour, int startMinute, HealthReminderFragment healthReminderFragment, HealthReminderFragment.ReminderHolder reminderHolder, HealthReminderFragment.ReminderSchedule scheduleType, HealthReminderFragment.ReminderItem item) {
        super(2);
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.fragment = healthReminderFragment;
        this.rangeHolder = reminderHolder;
        this.scheduleType = scheduleType;
        this.item = item;
    }

    @Override
    public final Object invoke(Object hour, Object minute) {
        int endHour = ((Number) hour).intValue();
        int endMinute = ((Number) minute).intValue();
        // Both times become minutes since midnight: 8:30 is 510 and 17:00 is 1020.
        int startMinutes = startHour * 60 + startMinute;
        int endMinutes = endHour * 60 + endMinute;

        HealthReminderFragment fragment = this.fragment;

        // Equal times are rejected, and so are ranges that cross midnight, such as 22:00 to 06:00
        // (1320 against 360). In both cases a toast is shown and nothing is stored.
        if (startMinutes >= endMinutes) {
            fragment.showToast("开始时间必须早于结束时间");
        } else {
            HealthReminderFragment.ReminderSchedule updatedSchedule = HealthReminderFragment.ReminderSchedule.copyWithDefaults(
                    scheduleType, false,
                    startHour, startMinute,
                    endHour, endMinute,
                    0, 97
            );

            // Assigned before saveReminder and refreshReminder are called, so the holder already
            // has the new schedule when they run.
            rangeHolder.currentSchedule = updatedSchedule;

            fragment.saveReminder(item);
            fragment.refreshReminder(item);
        }
        return Unit.INSTANCE;
    }
}
