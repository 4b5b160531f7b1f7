package bleexception;

import otaexception.OtaStepException;

/** The Bluetooth link failed during an ota step. */
public class BleException extends OtaStepException {
    public BleException(String message, int errorCode) {
        super(message, errorCode);
    }
}
