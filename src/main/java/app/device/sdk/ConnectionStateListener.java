/*
 * Maps the SDK's integer connection states to ConnectionState values and forwards each one, with
 * the session's device address, to the controller's connectionListener. On connect it also syncs
 * the device clock and restores this device's cached app-reminder setting before reporting.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.ReminderManageFragment;
import com.selbedex.crabapple.iot.util.MessageReminderCache;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.BleConnectStateListener;
import app.devicesync.HealthSyncManager;
import app.devicesync.UteSdkHub;
import device.sync.ConnectionState;
import device.sync.DeviceDataListener;

public final class ConnectionStateListener implements BleConnectStateListener {

    public final RingDeviceController owner;

    public ConnectionStateListener(RingDeviceController ringDeviceController) {
        this.owner = ringDeviceController;
    }

    @Override // com.yc.utesdk.listener.BleConnectStateListener
    public final void onConnecteStateChange(int state) {
        ConnectionState connectionState;
        RingDeviceController ringDeviceController = this.owner;
        // Code 1 means connecting and 2 means connected. For example, 0 or 3 both fall through to
        // STATE_DISCONNECTED.
        if (state != 1) {
            if (state != 2) {
                connectionState = ConnectionState.STATE_DISCONNECTED;
            } else {
                // This uses the HealthSyncManager singleton rather than the owner's sdkFacade.
                // Time sync is skipped when no connection object is present.
                HealthSyncManager healthSyncManager = HealthSyncManager.Companion.getInstance();
                UteSdkHub uteSdkHub = healthSyncManager.bleSession;
                UteBleConnection uteBleConnection = uteSdkHub.bleConnection;
                if (uteBleConnection != null) {
                    uteBleConnection.syncDeviceTime();
                }
                int i = ReminderManageFragment.defaultCode;
                // The address is normalized before the cache lookup so the reminder config stored
                // for this device is found. Its app-message flag is then handed to
                // setAppReminderEnabled.
                String strNormalizeAddress = ReminderManageFragment.Companion.normalizeAddress(ringDeviceController.getDeviceAddress());
                ringDeviceController.setAppReminderEnabled(MessageReminderCache.getConfig(strNormalizeAddress).isAppMessageReminderEnabled());
                connectionState = ConnectionState.STATE_CONNECTED;
            }
        } else {
            connectionState = ConnectionState.STATE_CONNECTING;
        }
        // The address is read from the BLE session at report time. If no listener is registered,
        // the state change is not reported.
        String deviceAddress = ringDeviceController.sdkFacade.bleSession.getDeviceAddress();
        DeviceDataListener deviceDataListener = ringDeviceController.connectionListener;
        if (deviceDataListener != null) {
            deviceDataListener.onDeviceData(connectionState, deviceAddress);
        }
    }
}
