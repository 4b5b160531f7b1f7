/*
 * Click listener that checks notification-listener access through NotificationAccessHelper. It
 * confirms granted access with a toast, or prompts the user with a dialog when access is missing.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selbedex.crabapple.iot.activity.NotificationTestActivity;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;

import app.ui.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionClickListener implements View.OnClickListener {
   public final NotificationTestActivity activity;

   public NotificationPermissionClickListener(NotificationTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NotificationTestActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // When access is off, the dialog's positive button hands off to
      // NotificationSettingsDialogListener, which opens the system settings. The negative button
      // has no listener, so it only dismisses the dialog.
      if(NotificationAccessHelper.isNotificationListenerEnabled(activity)) {
         ToastUtils.show2(ToastUtils.INSTANCE, "通知权限已开启");
      } else {
         (new AlertDialog.Builder(activity)).setTitle("开启通知权限").setMessage("通知监听服务需要用户手动授权。\n\n请点击\"去设置\"，在系统设置中找到本应用，开启\"通知使用权\"。").setPositiveButton("去设置", new NotificationSettingsDialogListener(activity)).setNegativeButton("取消", null).create().show();
      }
   }
}
