/*
 * Click listener that closes the captured AddBluetoothDeviceActivity by calling finish, after a
 * Kotlin null check that throws if the activity reference is null.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
   public final AddBluetoothDeviceActivity activity;

   public BackClickListener(AddBluetoothDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }
}
