// A stand-in for the HTSmart wristband SDK's device connector (com.htsmart.wristband2 internals, not
// served here): the device that is linked. No band is attached to this stand-in, so nothing sets it.
package app.device;

import com.htsmart.wristband2.scanner.ScanDevice;

public class DeviceConnector extends BaseDevice {
    public volatile ScanDevice connectedDevice;

    public boolean isConnected() {
        return connectedDevice != null && !released;
    }

    public void disconnect() {
        connectedDevice = null;
    }
}
