/*
 * Reports a missing characteristic, putting the UUID's toString form into the message.
 */
package app.ble.errors;

import java.util.UUID;

public final class CharacteristicNotFoundException extends BleException {
    public CharacteristicNotFoundException(UUID uuid) {
        super("Characteristic not found with UUID " + uuid);
    }
}
