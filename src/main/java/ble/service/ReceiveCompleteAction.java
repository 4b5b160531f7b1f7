/*
 * Completion handler for the notification subscription that only logs that receiving has ended.
 */
package ble.service;

import app.util.WristbandLogger;

import io.reactivex.functions.Action;

public final class ReceiveCompleteAction implements Action {
    @Override
    public final void run() throws Exception
    {
        WristbandLogger.info("Receive Data completed");
    }
}
