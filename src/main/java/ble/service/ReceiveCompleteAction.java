package ble.service;

import app.util.Logger2;

import io.reactivex.functions.Action;

/**
 * Only logs that the data stream completed. Nothing else happens.
 */
public final class ReceiveCompleteAction implements Action {
    @Override
    public final void run() throws Exception
    {
        Logger2.info("Receive Data completed");
    }
}
