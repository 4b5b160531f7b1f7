/*
 * Runs on the looper it is given and turns each message 1 into one ShortPacketSender chunk send,
 * with arg1 as the chunk index. While the shared ConnectionState reports busy, the send is
 * deferred rather than dropped.
 */
package app.ble.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yc.utesdk.log.LogUtils;

import connection.ConnectionState;

// 普通分包发送 handler
public final class ChunkSendHandler extends Handler {

    public final ShortPacketSender sender;

    public ChunkSendHandler(ShortPacketSender sender, Looper looper) {
        super(looper);
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            boolean state = ConnectionState.getInstance().busy;

            if (state) {
                // 忙时 20ms 后重新排队同一分包
                LogUtils.i("");
                // A new Message is built because the looper recycles msg once handleMessage
                // returns. It carries the same index and is posted to the sender's own handler.
                Message message1 = new Message();
                message1.what = 1;
                message1.arg1 = msg.arg1;
                sender.handler.sendMessageDelayed(message1, 20L);
            } else {
                sender.sendChunk(msg.arg1);
            }
        }
    }

}
