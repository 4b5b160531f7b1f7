/*
 * Groups the UUIDs for the OTA service and its characteristics with the payload that OtaUpdater
 * sends to switch a device into OTA mode.
 */
package app.ota;

import java.util.UUID;

public abstract class OtaConstants {

    public static final UUID OTA_SERVICE_UUID = UUID.fromString("");
    public static final UUID OTA_CONTROL_UUID = UUID.fromString("");
    public static final UUID OTA_DATA_UUID = UUID.fromString("");
    public static final UUID OTA_VERSION_UUID = UUID.fromString("");
    public static final UUID OTA_STATUS_UUID = UUID.fromString("");

    public static final UUID OTA_FIRMWARE_UUID;

    /**
     * Holds the single byte 1, which prepareUpdate passes to enterOtaMode.
     */
    public static final byte[] OTA_ENABLE_PAYLOAD;

    static {
        UUID.fromString("");
        OTA_FIRMWARE_UUID = UUID.fromString("");
        UUID.fromString("");
        OTA_ENABLE_PAYLOAD = new byte[]{1};
    }

}
