/*
 * Polls the connection for message code 1: while ConnectionState reports connected, a copy with
 * the same arg1 goes to the owner's mHandler 20 ms later; otherwise arg1 is handed to
 * owner.retryCommand.
 */
package app.ble.packet;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yc.utesdk.log.LogUtils;

import connection.ConnectionState;

public final class BleWorkerHandler extends Handler {

    public final BleWorker owner;

    public BleWorkerHandler(BleWorker bleWorker, Looper looper) {
        super(looper);
        this.owner = bleWorker;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            if(ConnectionState.getInstance().connected) {
                LogUtils.i("");
                // A new Message is built because the one being handled is still in dispatch and
                // cannot be sent again.
                Message newMessage = new Message();
                newMessage.what = 1;
                newMessage.arg1 = message.arg1;
                owner.mHandler.sendMessageDelayed(newMessage, 20);
            } else {
                owner.retryCommand(message.arg1);
            }
        }
    }
}
