/*
 * Forwards each device connection-state update and its address to the activity. It wraps them in a
 * ConnectionStateRunnable and hands that to runOnUiThread, so the activity fields the runnable
 * reads and writes are touched only on the UI thread.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;

import device.sync.ConnectionState;
import device.sync.DeviceDataListener;

public final class ConnectionStateListener implements DeviceDataListener {
   public final AddBluetoothDeviceActivity activity;

   public ConnectionStateListener(AddBluetoothDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDeviceData(ConnectionState state, String address) {
      state.toString();
      AddBluetoothDeviceActivity activity = this.activity;
      activity.runOnUiThread((Runnable)(new ConnectionStateRunnable(state, address, activity)));
   }
}
