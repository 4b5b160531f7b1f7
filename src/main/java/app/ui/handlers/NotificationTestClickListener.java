package app.ui.handlers;

import android.view.View;

import com.selbedex.crabapple.iot.activity.NotificationTestActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The refresh button's listener: asks the activity to refresh the status it shows.
 */
public final class NotificationTestClickListener implements View.OnClickListener {
   public final NotificationTestActivity activity;

   public NotificationTestClickListener(NotificationTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NotificationTestActivity activity = this.activity;
      // Checks the captured activity is non-null before refreshing.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.refreshStatus();
   }
}
