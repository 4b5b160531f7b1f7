/*
 * Handles a successful connect: it stores the connection on the connector, pushes CONNECTED to its
 * state subject, and sets the retry counter back to zero.
 */
package app.device;

import app.util.WristbandLogger;

import q9.l0_2;

import io.reactivex.functions.Consumer;

import state.ConnectState;

public final class ConnectSuccessHandler implements Consumer {

    public final DeviceConnector manager;

    public ConnectSuccessHandler(DeviceConnector manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object o) throws Exception {
        manager.connection = (l0_2) o;
        manager.stateSubject.onNext(ConnectState.CONNECTED);
        WristbandLogger.info("doConnect resetTryTimes");
        // Resetting to zero means a later drop starts counting attempts afresh.
        manager.tryTimes.set(0);
    }
}
