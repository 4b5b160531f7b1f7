// A stand-in for Realtek DFU's exception with an error code (com.realsil.sdk internals, not served here).
package error;

public class BleException extends Exception {
    public final int code;

    public BleException(String message, int code) {
        super(message);
        this.code = code;
    }
}
