package bleexception;

import otaexception.OtaStepException;

/** The device's ota service could not be loaded or used. */
public class OtaServiceException extends OtaStepException {
    public OtaServiceException(String message, int errorCode) {
        super(message, errorCode);
    }
}
