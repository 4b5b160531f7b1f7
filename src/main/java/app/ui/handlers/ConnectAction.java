/*
 * Zero-argument Kotlin function that calls the activity's connect method and returns Unit, so
 * connecting can be passed wherever a Function0 callback is expected.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConnectAction extends Lambda implements Function0 {
   public final AddBluetoothDeviceActivity activity;

   public ConnectAction(AddBluetoothDeviceActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      this.activity.connect();
      return Unit.INSTANCE;
   }
}
