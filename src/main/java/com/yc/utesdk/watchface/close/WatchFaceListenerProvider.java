/*
 * Cancels the command timeout timer before returning the shared UteListenerManager, so every
 * lookup also stops a pending timeout.
 */
package com.yc.utesdk.watchface.close;

import com.yc.utesdk.listener.UteListenerManager;

import app.ble.sync.CommandTimeOutUtils;

public final class WatchFaceListenerProvider {

    public static UteListenerManager getListenerManager() {
        CommandTimeOutUtils.getInstance().cancelTimer();
        return UteListenerManager.getInstance();
    }

}
