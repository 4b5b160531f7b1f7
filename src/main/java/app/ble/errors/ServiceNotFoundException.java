/*
 * Reports a missing BLE service, putting the UUID's text into the message.
 */
package app.ble.errors;

import java.util.UUID;

public final class ServiceNotFoundException extends BleException {
    public ServiceNotFoundException(UUID uuid) {
        super("BLE Service not found with UUID " + uuid);
    }
}
