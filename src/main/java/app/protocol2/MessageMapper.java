/*
 * Turns each GattDisconnectedException into an Observable that only emits that error, so
 * flatMapping ends the stream.
 */
package app.protocol2;

import io.reactivex.Observable;

import app.ble.errors.GattDisconnectedException;

public final class MessageMapper implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object it) {
        GattDisconnectedException exception = (GattDisconnectedException) it;
        return Observable.error(exception);
    }
}
