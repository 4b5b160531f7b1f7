/*
 * Advances a WatchTransferTask on message 2 while the BLE client is connected. If the link is
 * idle, it bumps task.progress and reports it to the listener. If the link is busy, it finishes
 * the task with code 2. Once the client is disconnected, it drops pending data and queued ticks
 * and reports failure 620.
 */
package app.ble.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yc.utesdk.ble.open.UteBleClient;

import connection.ConnectionState;

// 连接中逐次推进进度，忙时结束；蓝牙断开时停止计时并回调失败
public final class ConnectionProgressHandler extends Handler {

    public final WatchTransferTask task;

    public ConnectionProgressHandler(WatchTransferTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {

        // Only message 2 drives progress, and every other message is ignored.
        if (msg.what != 2) {
            return;
        }

        boolean isConnect = UteBleClient.getUteBleClient().isConnected();

        if (isConnect) {
            if (ConnectionState.getInstance().busy) {
                task.finish(2);
                return;
            }
            // onStart fires only while progress is still 0 or 1 before the increment.
            if (task.progress <= 1) {
                task.listener.onStart("");
            }
            task.updateProgress(++task.progress);
            task.listener.onProgress("", task.progress, task.total);

            return;
        }
        // Removing queued message 2 from the timer handler stops further ticks before onFail is
        // reported.
        if (task.timerHandler != null) {
            task.pending = null;
            task.pendingIndex = 0;
            task.timerHandler.removeMessages(2);
        }
        task.listener.onFail(620, new Throwable("蓝牙已断开连接"));
    }
}
