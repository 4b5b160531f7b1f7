/*
 * Exception whose message ends with the given MAC address string, appended unchanged.
 */
package app.ble.errors;

public final class DeviceAlreadyConnectedException extends BleException {
    public DeviceAlreadyConnectedException(String macAddress) {
        super("Already connected to device with MAC address " + macAddress);
    }
}
