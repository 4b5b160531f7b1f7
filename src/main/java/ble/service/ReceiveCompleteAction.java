package ble.service;

import app.util.Logger2;

import reactive.functions.ActionCallback;

/**
 * Only logs that the data stream completed. Nothing else happens.
 */
public final class ReceiveCompleteAction implements ActionCallback {
    @Override
    public final void run() throws Exception
    {
        Logger2.info("Receive Data completed");
    }
}
