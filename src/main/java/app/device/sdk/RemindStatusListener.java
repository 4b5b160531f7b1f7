/*
 * Reacts to the ring's reminder status reports by making the device vibrate. An enabled call
 * reminder of type 0 triggers makeDeviceVibration(6) once, guarded by the controller's
 * reminderPending flag. An enabled SMS or app reminder from a nonzero source triggers
 * makeDeviceVibration(1) on each report.
 */
package app.device.sdk;

import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.CallSmsAppRemindListener;

public final class RemindStatusListener implements CallSmsAppRemindListener {

    public final RingDeviceController owner;

    public RemindStatusListener(RingDeviceController ringDeviceController) {
        this.owner = ringDeviceController;
    }

    @Override // com.yc.utesdk.listener.CallSmsAppRemindListener
    public final void onCallRemindStatus(boolean isEnabled, int type) {
        if (isEnabled && type == 0) {
            RingDeviceController ringDeviceController = this.owner;
            // reminderPending is set after the first vibration and never cleared in this class, so
            // later call reports cause no more vibrations while it stays true.
            if (ringDeviceController.reminderPending) {
                return;
            }
            UteBleConnection uteBleConnection = ringDeviceController.sdkFacade.bleSession.bleConnection;
            if (uteBleConnection != null) {
                uteBleConnection.makeDeviceVibration(6);
            }
            ringDeviceController.reminderPending = true;
        }
    }

    @Override // com.yc.utesdk.listener.CallSmsAppRemindListener
    public final void onQueryRemindDisplay(boolean unread) {
    }

    @Override // com.yc.utesdk.listener.CallSmsAppRemindListener
    public final void onSmsAppRemindStatus(boolean isEnabled, int source) {
        // Disabled reports are ignored, as is any report from source 0.
        if (!isEnabled || source == 0) {
            return;
        }
        UteBleConnection uteBleConnection = this.owner.sdkFacade.bleSession.bleConnection;
        if (uteBleConnection != null) {
            uteBleConnection.makeDeviceVibration(1);
        }
    }
}
