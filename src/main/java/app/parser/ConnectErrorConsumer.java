/*
 * Translates a connection failure into a status code for the device's error subject: -1 for a GATT
 * disconnect, -2 and -3 for ErrorCodeException codes 1 and 2, and -128 for any other code or
 * throwable. The connecting flag is cleared before the code is emitted.
 */
package app.parser;

import app.ble.errors.GattDisconnectedException;
import app.errors.ErrorCodeException;

public final class ConnectErrorConsumer implements io.reactivex.functions.Consumer {
    public final Device2 device;

    public ConnectErrorConsumer(Device2 device) {
        this.device = device;
    }

    @Override
    public final void accept(Object o) throws Exception {
        Throwable th = (Throwable) o;
        int result;
        if (th instanceof GattDisconnectedException) {
            result = -1;
        } else if (th instanceof ErrorCodeException) {
            int code = ((ErrorCodeException) th).code;
            if (code == 1) {
                result = -2;
            } else if (code != 2) {
                result = -128;
            } else {
                result = -3;
            }
        } else {
            result = -128;
        }
        this.device.connecting = false;
        this.device.errorSubject.onNext(result);
    }
}
