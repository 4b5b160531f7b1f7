package exception;

/**
 * The band answered the ECG status request with a status other than 0 (ready).
 */
public final class EcgStatusException extends Exception {
    public EcgStatusException() {
        super("ecg status unknown");
    }

    public EcgStatusException(int status) {
        super("ecg status " + status);
    }
}
