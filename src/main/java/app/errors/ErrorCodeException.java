package app.errors;

/**
 * A connection error that carries the band's error code.
 */
public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int code) {
        super("error code " + code);
        this.code = code;
    }
}
