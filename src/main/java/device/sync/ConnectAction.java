/*
 * Wraps a deferred device operation as a no-argument Kotlin function. The constructor captures an
 * adapter, a device id and a mode, and invoke() later checks the connection state and dispatches
 * on the mode's ordinal.
 */
package device.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectAction extends Lambda implements Function0 {
    public final DeviceSdkAdapter deviceManager;
    public final String deviceId;
    public final ConnectMode mode;

    public ConnectAction(DeviceSdkAdapter deviceManager, String deviceId, ConnectMode mode) {
        // Arity 0 matches Function0, so callers invoke it with no arguments.
        super(0);
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        DeviceSdkAdapter dm = this.deviceManager;
        String id = this.deviceId;
        // Only acts on the device while it is not connected; the mode picks the operation.
        if (!dm.isConnected(id)) {
            // Dispatch goes by declaration position: ordinal 0 connects with the id, 1
            // disconnects, 2 releases, and any other ordinal does nothing.
            int ordinal = mode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        dm.release();
                    }
                } else {
                    dm.disconnect();
                }
            } else {
                dm.connect(id);
            }
        }
        return Unit.INSTANCE;
    }
}
