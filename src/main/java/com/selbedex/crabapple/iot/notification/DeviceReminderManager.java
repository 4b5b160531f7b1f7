/*
 * Gives one lazily created manager whose register call attaches a single broadcast receiver to the
 * shared NotificationReminder. The registration state lives on that reminder, not on this object,
 * so its listener field decides whether registering already happened.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers, once per process, the receiver that forwards received notifications to the device
 * as message reminders.
 */
public final class DeviceReminderManager {
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.selbedex.crabapple.ACTION_NOTIFICATION_RECEIVED";

    public static volatile DeviceReminderManager instance;

    /**
     * Double-checked locking: the volatile read skips the lock once an instance exists, and the
     * second read inside the lock stops two threads from each creating one.
     */
    public static DeviceReminderManager getInstance() {
        DeviceReminderManager manager = instance;
        if (manager == null) {
            synchronized (DeviceReminderManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new DeviceReminderManager();
                    instance = manager;
                }
            }
        }
        return manager;
    }

    public final void register(Context context) {
        NotificationReminder reminderManager = NotificationReminder.provider.getInstance();
        // A second call keeps the first receiver.
        if (reminderManager.listener != null) {
            return;
        }
        // The application context is stored rather than the caller's, so an activity passed in is
        // not kept by the reminder.
        reminderManager.appContext = context.getApplicationContext();
        NotificationForwardReceiver receiver = new NotificationForwardReceiver(reminderManager);
        // The listener is set before registering, so any later call stops at the check above.
        reminderManager.listener = receiver;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(reminderManager.appContext, receiver,
                new IntentFilter(ACTION_NOTIFICATION_RECEIVED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
