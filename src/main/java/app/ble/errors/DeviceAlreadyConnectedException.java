package app.ble.errors;

import com.selbedex.crabapple.iot.fragment.SandboxUriTransformEngine;

public final class DeviceAlreadyConnectedException extends BleException {
    public DeviceAlreadyConnectedException(String macAddress) {
        // The message ends with the MAC address exactly as given.
        super(SandboxUriTransformEngine.concat("Already connected to device with MAC address ", macAddress));
    }
}
