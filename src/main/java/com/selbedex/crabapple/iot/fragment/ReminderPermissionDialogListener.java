/*
 * Dialog button handler for the reminder screen that opens the system notification settings with
 * the fragment's context, whichever button index it receives.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;

import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;

public final class ReminderPermissionDialogListener implements DialogInterface.OnClickListener {
    public final ReminderManageFragment fragment;

    public ReminderPermissionDialogListener(ReminderManageFragment reminderManageFragment) {
        this.fragment = reminderManageFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReminderManageFragment reminderManageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(reminderManageFragment, "this$0");
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detaching fails instead of opening settings.
        Context contextRequireContext = reminderManageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        NotificationAccessHelper.openNotificationSettings(contextRequireContext);
    }
}
