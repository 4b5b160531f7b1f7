/*
 * Positive-button handler for the notification-access dialog built by
 * NotificationPermissionClickListener. It ignores which dialog and button fired it and asks
 * NotificationAccessHelper to open the system notification settings for the captured activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.selbedex.crabapple.iot.activity.NotificationTestActivity;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsDialogListener implements DialogInterface.OnClickListener {
   public final NotificationTestActivity activity;

   public NotificationSettingsDialogListener(NotificationTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NotificationTestActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      NotificationAccessHelper.openNotificationSettings(activity);
   }
}
