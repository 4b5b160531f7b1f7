/*
 * Holds the Bluetooth LE UUIDs as public static constants with no behavior. Some are kept as
 * String and others as parsed java.util.UUID, so callers must compare them in the matching form. A
 * static block parses more values that no field keeps.
 */
package app.ble.sync;

import java.util.UUID;

/**
 * Declared abstract, so it cannot be instantiated directly; its constants are read as
 * BleUuids.name.
 */
public abstract class BleUuids {
    /**
     * Kept as a String, so code matching it against a UUID must call UUID.fromString first or
     * compare with the UUID's toString form.
     */
    public static final String clientConfigDescriptor = "00002902-0000-1000-8000-00805f9b34fb";
    public static final java.util.UUID heartRateMeasurement = java.util.UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * Its hex digits mix upper and lower case. UUID.fromString accepts both, but String.equals
     * against a lower-case UUID.toString() result would not match.
     */
    public static final java.lang.String serviceAe00 = "0000ae00-0000-1000-8000-00805F9B34FB";
    public static final java.lang.String writeCharAe01 = "0000ae01-0000-1000-8000-00805f9b34fb";
    public static final java.lang.String writeCharAe02 = "0000ae02-0000-1000-8000-00805f9b34fb";
    public static final java.lang.String notifyChar55ff = "000055ff-0000-1000-8000-00805f9b34fb";
    public static final java.lang.String notifyChar56ff = "000056ff-0000-1000-8000-00805f9b34fb";
    /**
     * These follow the Bluetooth base UUID form and differ only in the 16-bit part after the
     * leading zeros, unlike the fully custom values below.
     */
    public static final java.util.UUID service6001 = java.util.UUID.fromString("00006001-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID characteristic6002 = java.util.UUID.fromString("00006002-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID service6101 = java.util.UUID.fromString("00006101-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID characteristic6102 = java.util.UUID.fromString("00006102-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID service60ff = java.util.UUID.fromString("000060ff-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID service61ff = java.util.UUID.fromString("000061ff-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID serviceUuid02f0fe00 = java.util.UUID.fromString("02f00000-0000-0000-0000-00000000fe00");
    public static final java.util.UUID serviceUuid02f0ff01 = java.util.UUID.fromString("02f00000-0000-0000-0000-00000000ff01");
    public static final java.util.UUID serviceUuid02f0ff02 = java.util.UUID.fromString("02f00000-0000-0000-0000-00000000ff02");
    public static final java.util.UUID serviceUuidD086 = java.util.UUID.fromString("0000d086-8465-7169-6773-798689767073");
    public static final java.util.UUID serviceUuidD186 = java.util.UUID.fromString("0000d186-8465-7169-6773-798689767073");
    public static final java.util.UUID serviceUuidD0ff = java.util.UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public static final java.util.UUID serviceUuidE49a25e0 = java.util.UUID.fromString("e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1");
    public static final java.util.UUID serviceUuidE49a28e1 = java.util.UUID.fromString("e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1");
    public static final java.util.UUID serviceUuidFfd3 = java.util.UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    public static final java.util.UUID serviceUuid5f78 = java.util.UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");

    static {
        // parsed but never stored
        UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
        // Each call only checks its string's format. A malformed value would make class
        // initialization fail with ExceptionInInitializerError, so no constant here could be read.
        UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
        UUID.fromString("724249f0-5ec3-4b5f-8804-42345af08651");
        UUID.fromString("6c53db25-47a1-45fe-a022-7c92fb334fd4");
        UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
        UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");
        UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
        UUID.fromString("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1");
    }
}
