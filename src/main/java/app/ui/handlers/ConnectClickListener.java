/*
 * Click listener that starts a connection by calling connect on the captured
 * AddBluetoothDeviceActivity, the same call ConnectAction makes, after a Kotlin null check that
 * throws on a null activity.
 */
package app.ui.handlers;

import android.view.View;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectClickListener implements View.OnClickListener {
   public final AddBluetoothDeviceActivity activity;

   public ConnectClickListener(AddBluetoothDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AddBluetoothDeviceActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.connect();
   }
}
