/*
 * Builds a disconnect message from a MAC address and a GATT status code, using RxAndroidBle's
 * status parser and MAC formatter. Every constructor goes through buildDisconnectMessage, and -1
 * is used when no status is known.
 */
package app.ble.errors;

public final class GattDisconnectedException extends BleException {
    public static String buildDisconnectMessage(int status, String macAddress) {
        // Human-readable name for the GATT status code
        String statusName = com.polidea.rxandroidble2.utils.GattStatusParser.getGattCallbackStatusDescription(status);
        // If the parser has no name for the code, the message shows "(UNKNOWN)" instead of
        // "(null)".
        if (statusName == null) {
            statusName = "UNKNOWN";
        }
        return "Disconnected from " + com.polidea.rxandroidble2.internal.logger.LoggerUtil.commonMacMessage(macAddress) + " with status " + status + " (" + statusName + ")";
    }

    @Deprecated
    public GattDisconnectedException() {
        // Delegates to the (String, int) constructor with an empty MAC and status -1.
        this("", -1);
    }

    public GattDisconnectedException(String macAddress, Throwable cause) {
        // The message always shows status -1 here, and the cause is kept for the stack trace.
        super(buildDisconnectMessage(-1, macAddress), cause);
    }

    public GattDisconnectedException(String macAddress, int status) {
        super(buildDisconnectMessage(status, macAddress));
    }
}
