/*
 * Receives the contact lookup result for a NotificationReminder. While the call is still active,
 * it cancels the reminder's delayed task and passes the contact name to handleIncomingText as
 * content, with an empty title.
 */
package com.selbedex.crabapple.iot.notification;

import app.callbacks.DelayedActionRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;




public final class ReminderInfoCallback extends Lambda implements Function1 {
    public final NotificationReminder reminder;

    public ReminderInfoCallback(NotificationReminder notificationReminder) {
        super(1);
        this.reminder = notificationReminder;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationSettingsHelper.CallInfo info = (NotificationSettingsHelper.CallInfo) obj;
        Intrinsics.checkNotNullParameter(info, "info");
        // Once onNotificationRemoved has cleared the active flag, late lookup results are dropped.
        if (NotificationChannels.active) {
            NotificationReminder reminder = this.reminder;
            DelayedActionRunnable pendingTask = reminder.pendingTask;
            if (pendingTask != null) {
                reminder.handler.removeCallbacks(pendingTask);
            }
            reminder.pendingTask = null;
            // A blank name changes nothing, leaving any reminder already sent in place.
            if (!StringsKt.isBlank(info.name)) {
                this.reminder.handleIncomingText("", info.name);
            }
        }
        return Unit.INSTANCE;
    }
}
