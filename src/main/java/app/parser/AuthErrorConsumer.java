/*
 * Error handler that logs the received throwable at level 4 with an authentication message, then
 * disconnects the device given at construction.
 */
package app.parser;

import app.util.WristbandLogger;

public final class AuthErrorConsumer implements io.reactivex.functions.Consumer {
    public final Device2 device;

    public AuthErrorConsumer(Device2 device) {
        this.device = device;
    }

    @Override
    public final void accept(Object o) throws Exception {
        WristbandLogger.log(4, (Throwable) o, "AuthenticatedException doClose");
        this.device.disconnect();
    }
}
