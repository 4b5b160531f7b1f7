package sync;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;

// The watch's answer under head 6A: it closes the pending command's timeout and logs the packet;
// no command of this tree is answered under this head, so nothing more is read from it.
public final class Packet6AHandler {

    public static Packet6AHandler instance;

    public final void handle(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("6A data =" + GBUtils.getInstance().bytes2HexString(data));
    }
}
