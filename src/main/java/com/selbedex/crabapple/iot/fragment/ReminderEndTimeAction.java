/*
 * Second step of picking a reminder's time range. It receives the start hour and minute already
 * chosen, then opens a time picker set to the schedule's current end time. The picked end time
 * goes to a ReminderTimeRangeAction, which holds the start values, the holder, the schedule and
 * the item, and which validates and saves the range.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

import app.alarm.TimePickerDialogs;

public final class ReminderEndTimeAction extends Lambda implements Function2 {
    public final HealthReminderFragment fragment;
    public final HealthReminderFragment.ReminderSchedule scheduleType;
    public final HealthReminderFragment.ReminderHolder rangeHolder;
    public final HealthReminderFragment.ReminderItem item;

    public ReminderEndTimeAction(HealthReminderFragment healthReminderFragment, HealthReminderFragment.ReminderSchedule scheduleType, HealthReminderFragment.ReminderHolder reminderHolder, HealthReminderFragment.ReminderItem reminderItem) {
        super(2);
        this.fragment = healthReminderFragment;
        this.scheduleType = scheduleType;
        this.rangeHolder = reminderHolder;
        this.item = reminderItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int pickedHour = ((Number) obj).intValue();
        int pickedMinute = ((Number) obj2).intValue();

        HealthReminderFragment fragment = this.fragment;
        HealthReminderFragment.ReminderSchedule scheduleType2 = this.scheduleType;
        int hour = scheduleType2.endHour;

        ReminderTimeRangeAction reminderTimeRangeAction = new ReminderTimeRangeAction(pickedHour, pickedMinute, fragment, this.rangeHolder, scheduleType2, this.item);

        FragmentActivity activity = fragment.getActivity();
        // With no activity, as when the fragment is detached, no picker opens and the chosen start
        // time is dropped.
        if (activity != null) {
            String title = "结束时间";
            int initialHour = hour;
            int initialMinute = scheduleType2.endMinute;

            TimePickerDialogs.showTimePicker(activity, title, initialHour, initialMinute, reminderTimeRangeAction);
        }
        return Unit.INSTANCE;
    }
}
