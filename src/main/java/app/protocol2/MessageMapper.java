package app.protocol2;

import mc.i_2;

import app.ble.errors.GattDisconnectedException;

public final class MessageMapper implements rc.e_2 {
    @Override
    public final Object apply(Object it) {
        GattDisconnectedException exception = (GattDisconnectedException) it;
        return i_2.h(exception);
    }
}
