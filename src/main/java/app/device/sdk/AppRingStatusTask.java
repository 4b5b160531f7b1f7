/*
 * Pushes the app-reminder on/off flag to the ring over the controller's current BLE connection,
 * then asks the device to report its reminder display state. Each call is skipped when the
 * connection is null, so running while disconnected does nothing.
 */
package app.device.sdk;

import app.devicesync.HealthSyncManager;
import app.devicesync.UteSdkHub;
import com.yc.utesdk.ble.open.UteBleConnection;

public final class AppRingStatusTask implements Runnable {

    public final boolean enabled;

    public final RingDeviceController owner;

    public AppRingStatusTask(RingDeviceController ringDeviceController, boolean enabled) {
        this.enabled = enabled;
        this.owner = ringDeviceController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingDeviceController ringDeviceController = this.owner;
        HealthSyncManager healthSyncManager = ringDeviceController.sdkFacade;
        UteSdkHub uteSdkHub = healthSyncManager.bleSession;
        boolean enabled = this.enabled;
        UteBleConnection uteBleConnection = uteSdkHub.bleConnection;
        if (uteBleConnection != null) {
            uteBleConnection.setAppRingStatusToDevice(enabled);
        }
        // The connection field is read again here rather than reusing the earlier reference, so a
        // change to bleConnection between the two calls is picked up.
        UteBleConnection uteBleConnection2 = healthSyncManager.bleSession.bleConnection;
        if (uteBleConnection2 != null) {
            uteBleConnection2.queryDeviceRemindDisplay();
        }
    }
}
