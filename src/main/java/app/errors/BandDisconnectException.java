package app.errors;

/**
 * The band refused the bind or login, so the connection is given up without retrying.
 */
public final class BandDisconnectException extends Exception {
    public BandDisconnectException() {
        super("band refused the login");
    }
}
