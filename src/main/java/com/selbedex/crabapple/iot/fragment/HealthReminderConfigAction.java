/*
 * Applies a wristband configuration read from the device to the health reminder screen, filling in
 * the sedentary and drink-water reminders. Each packet's bytes are unpacked into an on flag, start
 * and end times and an interval, and the result becomes both the default and current schedule of
 * that reminder's holder before the row is refreshed. A missing packet leaves the holder as it was
 * but still refreshes the row. Nothing runs if the fragment is no longer added.
 */
package com.selbedex.crabapple.iot.fragment;

import com.htsmart.wristband2.bean.WristbandConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import com.htsmart.wristband2.bean.config.HealthDataPacket;

public final class HealthReminderConfigAction extends Lambda implements Function1 {
    public final HealthReminderFragment fragment;

    public HealthReminderConfigAction(HealthReminderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        WristbandConfig deviceConfig2 = (WristbandConfig) o;
        Intrinsics.checkNotNullParameter(deviceConfig2, "config");
        HealthReminderFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            // Loading is dismissed before parsing, so it goes away even when a packet is missing.
            HealthReminderFragment.dismissLoading(fragment);

            // start and end times are packed big-endian and decoded to minutes of the day
            HealthDataPacket sedentary = deviceConfig2.sedentary;
            Unit sedentaryResult;
            if (sedentary != null) {
                // Sedentary byte layout: index 0 holds flags, 1-2 the start time, 3-4 the end time
                // and 5-6 the interval, each pair with the high byte first. The array needs at
                // least 7 bytes.
                byte[] data = sedentary.data;
                int flags = data[0] & 0xff;
                boolean enabled = (flags & 1) > 0;
                int startForHour = HealthDataPacket.decodeMinutes(data[2] & 0xff | (data[1] & 0xff) << 8);
                // Negative decoded values become 0. Then /60 and %60 split the minutes of the day,
                // so 510 gives hour 8 and minute 30.
                int startHour = (startForHour < 0 ? 0 : startForHour) / 60;
                int startForMinute = HealthDataPacket.decodeMinutes(data[2] & 0xff | (data[1] & 0xff) << 8);
                int startMinute = (startForMinute < 0 ? 0 : startForMinute) % 60;
                int endForHour = HealthDataPacket.decodeMinutes((data[3] & 0xff) << 8 | data[4] & 0xff);
                int endHour = (endForHour < 0 ? 0 : endForHour) / 60;
                int endForMinute = HealthDataPacket.decodeMinutes((data[3] & 0xff) << 8 | data[4] & 0xff);
                int endMinute = (endForMinute < 0 ? 0 : endForMinute) % 60;
                int rawInterval = (data[5] & 0xff) << 8 | data[6] & 0xff;
                // The effective range is 30 to 180. A raw 5 goes to 10 and then 30, 45 stays 45,
                // and 1000 goes to 720 and then 180.
                int interval = RangesKt.coerceIn(rawInterval >= 10 ? Math.min(rawInterval, 720) : 10, 30, 180);
                // This reads bit 1 of the flags byte, while bit 0 is the on flag.
                boolean secondFlag = (data[0] & 0xff & 2) > 0;
                HealthReminderFragment.ReminderSchedule schedule = new HealthReminderFragment.ReminderSchedule(
                        enabled, startHour, startMinute, endHour, endMinute, interval, secondFlag);
                HealthReminderFragment.ReminderHolder holder = fragment.sedentaryHolder;
                // Both fields get the same object, so the current schedule matches the default
                // until an edit replaces it.
                holder.defaultSchedule = schedule;
                holder.currentSchedule = schedule;
                fragment.refreshReminder(HealthReminderFragment.ReminderItem.SEDENTARY);
                sedentaryResult = Unit.INSTANCE;
            } else {
                sedentaryResult = null;
            }
            // A null result means there was no packet, and the row is refreshed anyway with the
            // holder's existing schedule.
            if (sedentaryResult == null) {
                fragment.refreshReminder(HealthReminderFragment.ReminderItem.SEDENTARY);
            }

            HealthDataPacket drink = deviceConfig2.drink;
            Unit drinkResult;
            if (drink != null) {
                // The drink layout differs: index 0 is the on flag, 1-2 the interval, 3-4 the
                // start time and 5-6 the end time, also with the high byte first.
                byte[] data = drink.data;
                boolean enabled = data[0] > 0;
                int startForHour = HealthDataPacket.decodeMinutes((data[3] & 0xff) << 8 | data[4] & 0xff);
                int startHour = (startForHour < 0 ? 0 : startForHour) / 60;
                int startForMinute = HealthDataPacket.decodeMinutes(data[4] & 0xff | (data[3] & 0xff) << 8);
                int startMinute = (startForMinute < 0 ? 0 : startForMinute) % 60;
                int endForHour = HealthDataPacket.decodeMinutes((data[5] & 0xff) << 8 | data[6] & 0xff);
                int endHour = (endForHour < 0 ? 0 : endForHour) / 60;
                int endForMinute = HealthDataPacket.decodeMinutes(data[6] & 0xff | (data[5] & 0xff) << 8);
                int endMinute = (endForMinute >= 0 ? endForMinute : 0) % 60;
                int rawInterval = data[2] & 0xff | (data[1] & 0xff) << 8;
                // Raw values below 30 become 30 and values above 180 become 180, so the outer
                // coerceIn changes nothing here.
                int interval = RangesKt.coerceIn(rawInterval < 30 ? 30 : Math.min(rawInterval, 180), 30, 180);
                HealthReminderFragment.ReminderSchedule schedule = new HealthReminderFragment.ReminderSchedule(
                        enabled, startHour, startMinute, endHour, endMinute, interval, 64);
                HealthReminderFragment.ReminderHolder holder = fragment.drinkHolder;
                holder.defaultSchedule = schedule;
                holder.currentSchedule = schedule;
                fragment.refreshReminder(HealthReminderFragment.ReminderItem.DRINK_WATER);
                drinkResult = Unit.INSTANCE;
            } else {
                drinkResult = null;
            }
            if (drinkResult == null) {
                fragment.refreshReminder(HealthReminderFragment.ReminderItem.DRINK_WATER);
            }
        }
        return Unit.INSTANCE;
    }
}
