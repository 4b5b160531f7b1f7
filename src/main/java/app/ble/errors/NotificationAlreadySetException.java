/*
 * The message names the characteristic and the mode already set; for example, true gives
 * "Characteristic <uuid> notification already set to indication".
 */
package app.ble.errors;

import java.util.UUID;

public final class NotificationAlreadySetException extends BleException {
    public NotificationAlreadySetException(UUID uuid, boolean useIndication) {
        super(new StringBuilder("Characteristic ").append(uuid).append(" notification already set to ").append(useIndication ? "indication" : "notification").toString());
    }
}
