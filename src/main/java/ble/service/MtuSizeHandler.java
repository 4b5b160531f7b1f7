/*
 * Stores the Integer from upstream minus 3 as mtuSize on the shared GattLinkConfig, so an input of
 * 23 stores 20. It then starts service discovery on the same connection and returns that discovery
 * as the next step.
 */
package ble.service;

import app.util.WristbandLogger;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.functions.Function;

public final class MtuSizeHandler implements Function {
    public final GattLinkConfig owner;
    public final RxBleConnection connector;

    public MtuSizeHandler(GattLinkConfig owner, RxBleConnection connector) {
        this.owner = owner;
        this.connector = connector;
    }

    @Override
    public final Object apply(Object o) throws Exception
    {
        this.owner.mtuSize = (Integer) o - 3;

        WristbandLogger.debug("rxPrepare mMtuSize:" + this.owner.mtuSize);

        return this.connector.discoverServices();
    }
}
