/*
 * Turns the notification broadcast into a device message reminder: it reads the package, title and
 * text extras, replaces each missing one with an empty string, normalises the package name and
 * passes all three to NotificationReminder.sendMessageReminder.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * 接收通知广播，并作为消息提醒转发
 */
public final class NotificationForwardReceiver extends BroadcastReceiver {
    public final NotificationReminder reminderManager;

    public NotificationForwardReceiver(NotificationReminder notificationReminder) {
        this.reminderManager = notificationReminder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored; this string matches
        // ACTION_NOTIFICATION_RECEIVED, the action DeviceReminderManager registers this receiver
        // for.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.selbedex.crabapple.ACTION_NOTIFICATION_RECEIVED")) {
            String pkg = intent.getStringExtra("package_name");
            if (pkg == null) {
                pkg = "";
            }
            String title = intent.getStringExtra("title");
            if (title == null) {
                title = "";
            }
            String text = intent.getStringExtra("text");
            if (text == null) {
                text = "";
            }
            // 统一短信应用的包名
            String normalizedPkg = NotificationMonitorService.NotificationStore.normalizeSmsPackage(pkg);

            // 向设备端发送消息提醒
            NotificationReminder.sendMessageReminder(normalizedPkg, title, text);
        }
    }
}
