/*
 * Sends the packet whose index is in arg1 once the connection is not busy, re-posting the request
 * every 20 ms while it is busy.
 */
package app.ble.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yc.utesdk.log.LogUtils;

import connection.ConnectionState;

public final class BusyRetryHandler extends Handler {
    public final DietHealthPacketSender controller;

    public BusyRetryHandler(DietHealthPacketSender controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only what 1 is handled. A new Message is built for the retry because Android recycles
        // the delivered one after handleMessage returns.
        if (msg.what == 1) {
            if (ConnectionState.getInstance().busy) {
                LogUtils.i("设备忙，等20ms");
                Message retry = new Message();
                retry.what = 1;
                retry.arg1 = msg.arg1;
                controller.handler.sendMessageDelayed(retry, 20);
                return;
            }
            controller.sendPacket(msg.arg1);
        }
    }
}
