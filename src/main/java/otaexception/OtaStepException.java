package otaexception;

/** A step of the ota update failed; errorCode says which. */
public class OtaStepException extends Exception {
    public final int errorCode;

    public OtaStepException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return super.toString() + " (errorCode=0x" + Integer.toHexString(errorCode) + ")";
    }
}
