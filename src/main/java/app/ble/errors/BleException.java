/*
 * Base unchecked exception for the BLE error types; each of its three constructors passes its
 * arguments straight to RuntimeException.
 */
package app.ble.errors;

public class BleException extends RuntimeException {
    public BleException() {
        super();
    }

    public BleException(String message) {
        super(message);
    }

    public BleException(String message, Throwable cause) {
        super(message, cause);
    }
}
