/*
 * Error handler for the notification subscription: it logs the throwable and rethrows nothing, so
 * the error stops here.
 */
package ble.service;

import app.util.WristbandLogger;

import io.reactivex.functions.Consumer;

public final class ReceiveErrorConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception
    {
        Throwable throwable = (Throwable) o;
        WristbandLogger.log(5, throwable, "Receive Data error");
    }
}
