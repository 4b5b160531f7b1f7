/*
 * Drives a section-by-section watch face upload on a Looper. Message 2 sends the next section when
 * the connection is idle and reports progress; messages 3 and 4 send sections at indexes stored in
 * the sender.
 */
package app.ble.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

import connection.ConnectionState;

public final class WatchFaceProgressHandler extends Handler {
    public final WatchCommandSender syncer;

    public WatchFaceProgressHandler(WatchCommandSender syncer, Looper looper) {
        super(looper);
        this.syncer = syncer;
    }

    @Override
    public final void handleMessage(Message msg) {
        WatchCommandSender sender = this.syncer;
        switch (msg.what) {
            case 2:
                // A lost connection cancels the upload and reports status 6 instead of sending.
                if (!UteBleClient.getUteBleClient().isConnected()) {
                    sender.cancelDialSend();
                    UteListenerManager.getInstance().onWatchFaceOnlineStatus(6);
                    return;
                }
                if (!ConnectionState.getInstance().busy) {
                    // sectionIndex is incremented before dealWithSend runs, so the call gets the
                    // new index. Progress is that index over totalSections, e.g. 37 of 150 gives
                    // 24, and it is reported only when it changes, with pendingIndex holding the
                    // last reported value.
                    sender.dealWithSend(++sender.sectionIndex);
                    int progress = sender.totalSections > 0 ? (sender.sectionIndex * 100) / sender.totalSections : 0;
                    if (sender.pendingIndex != progress) {
                        LogUtils.i("progress = " + progress + ",current =" + sender.sectionIndex + ",totalCount =" + sender.totalSections);
                        UteListenerManager.getInstance().onWatchFaceOnlineProgress(progress);
                        sender.pendingIndex = progress;
                        return;
                    }
                    return;
                }
                // While the connection is busy, the same request is retried after 2 ms with a
                // fresh Message.
                Message sync = new Message();
                sync.what = 2;
                sender.sendHandler.sendMessageDelayed(sync, 2);
                return;
            case 3:
                sender.sendDialExtraSection(sender.pendingCount);
                return;
            case 4:
                sender.sendWatchFaceSection(sender.weatherSectionIndex);
                return;
        }
    }
}
