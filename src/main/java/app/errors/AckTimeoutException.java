package app.errors;

/**
 * The band did not acknowledge a frame after three tries.
 */
public final class AckTimeoutException extends Exception {
    public AckTimeoutException() {
        super("ack timeout");
    }
}
