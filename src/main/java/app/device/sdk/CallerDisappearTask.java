/*
 * A Runnable that tells the ring to close its incoming-call screen, but only if the call it was
 * created for is still the current one.
 */
package app.device.sdk;

import com.yc.utesdk.ble.open.UteBleConnection;

public final class CallerDisappearTask implements Runnable {

    public final int callId;
    public final RingDeviceController owner;

    public CallerDisappearTask(int callId, RingDeviceController ringDeviceController) {
        this.callId = callId;
        this.owner = ringDeviceController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingDeviceController ringDeviceController = this.owner;
        // If callCount no longer equals the callId captured at construction, this task is stale
        // and does nothing. A null connection also skips the call.
        if (this.callId == ringDeviceController.callCount) {
            UteBleConnection uteBleConnection = ringDeviceController.sdkFacade.bleSession.bleConnection;
            if (uteBleConnection != null) {
                uteBleConnection.callerInterfaceDisappears();
            }
        }
    }
}
