/*
 * Passes watch face bytes unchanged to the shared WatchCommandSender for sending.
 */
package com.yc.utesdk.watchface.close;

import app.ble.sync.WatchCommandSender;

public final class WatchFaceDataWriter {

    public static void sendWatchFaceData(byte[] data) {
        WatchCommandSender.getInstance().sendBytes(data);
    }
}
