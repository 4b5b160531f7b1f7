/*
 * Logs an ECG status byte and maps it to a Completable. Status 0 completes empty, 1 and 2 fail
 * with an EcgStatusException built with that code, and any other value fails with the no-argument
 * EcgStatusException.
 */
package app.parser;

import exception.EcgStatusException;
import app.util.WristbandLogger;

public final class EcgStatusHandler implements io.reactivex.functions.Function {

    public EcgStatusHandler() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {
        Byte status = (Byte) obj;
        WristbandLogger.log((new StringBuilder()).append("Sync prepare ecgStatus:").append(status).toString());
        if (status.byteValue() != 0) {
            return io.reactivex.Completable.error(status.byteValue() != 1 ? status.byteValue() != 2 ? new EcgStatusException() : new EcgStatusException(2) : new EcgStatusException(1));
        } else {
            return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        }
    }
}
