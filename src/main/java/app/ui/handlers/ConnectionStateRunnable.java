/*
 * Runs on the UI thread to react to one connection-state update. It acts only when the update's
 * address equals the activity's deviceAddress and neither connectInProgress nor isReconnecting is
 * set; ordinal 1 and any other unlisted state are ignored.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.yc.utesdk.ble.open.UteBleConnection;

import app.devicesync.HealthSyncManager;

import device.sync.ConnectionState;
import device.sync.DeviceHub;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateRunnable implements Runnable {
   public final AddBluetoothDeviceActivity activity;
   public final String address;
   public final ConnectionState state;

   public ConnectionStateRunnable(ConnectionState state, String address, AddBluetoothDeviceActivity activity) {
      this.state = state;
      this.address = address;
      this.activity = activity;
   }

   @Override
   public final void run() {
      ConnectionState state = this.state;
      Intrinsics.checkNotNullParameter(state, "$state");
      AddBluetoothDeviceActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      String address = this.address;
      switch(state.ordinal()) {
      case 0:
         // For ordinal 0 it also requires bindState 3 before dropping the progress indicator and
         // reconnecting with the stored name and address.
         if(Intrinsics.areEqual((Object)address, (Object)activity.deviceAddress) && !activity.connectInProgress && !activity.isReconnecting && activity.bindState == 3) {
            activity.dismissProgress();
            activity.reconnect(activity.deviceName, activity.deviceAddress);
         }
         break;
      case 1:
      default:
         break;
      case 2:
         if(Intrinsics.areEqual((Object)address, (Object)activity.deviceAddress) && !activity.connectInProgress && !activity.isReconnecting) {
            activity.dismissProgress();
            // Setting connectInProgress first makes later ordinal-2 updates for the same address
            // skip this block while the flag stays set, so the toast, bind-state change and
            // profile request are not repeated.
            activity.connectInProgress = true;
            activity.showToast("连接成功");
            activity.bindState = 2;
            DeviceType deviceType = DeviceHub.Companion.getInstance().getDeviceType();
            if(deviceType == DeviceType.SMART_BRACELET) {
               HealthSyncManager syncManager = HealthSyncManager.Companion.getInstance();
               UteBleConnection connection = syncManager.bleSession.bleConnection;
               // The language is sent only for the bracelet type and only when the sync manager
               // holds a BLE connection; a null connection skips it silently.
               if(connection != null) {
                  connection.setDeviceLanguage(1);
               }
            }

            activity.getViewModel().getUserProfile();
         }
      }

   }
}
