/*
 * Passes the UTE SDK's battery callbacks to the RingDeviceController's deviceStateListener. The
 * listener is read anew on each call, so one set or cleared later is honoured, and a missing
 * listener drops the level.
 */
package app.device.sdk;

import com.yc.utesdk.listener.DeviceBatteryListener;
import device.sync.BatteryLevelListener;

/**
 * Reports battery level from both change events and query replies.
 */
public final class BatteryLevelForwarder implements DeviceBatteryListener {

    /**
     * Only this controller's deviceStateListener is used, and it is read at call time rather than
     * kept here.
     */
    public final RingDeviceController owner;

    public BatteryLevelForwarder(RingDeviceController ringDeviceController) {
        this.owner = ringDeviceController;
    }

    @Override // com.yc.utesdk.listener.DeviceBatteryListener
    public final void onBatteryChange(int level, int status) {
        // The status argument is ignored; only the level is forwarded.
        BatteryLevelListener batteryStateListener = this.owner.deviceStateListener;
        if (batteryStateListener != null) {
            batteryStateListener.onBatteryLevel(level);
        }
    }

    /**
     * A failed query reaches no listener, so callers hear nothing instead of a fallback level.
     */
    @Override // com.yc.utesdk.listener.DeviceBatteryListener
    public final void queryDeviceBatteryFail() {
    }

    @Override // com.yc.utesdk.listener.DeviceBatteryListener
    public final void queryDeviceBatterySuccess(int level) {
        BatteryLevelListener batteryStateListener = this.owner.deviceStateListener;
        if (batteryStateListener != null) {
            batteryStateListener.onBatteryLevel(level);
        }
    }
}
