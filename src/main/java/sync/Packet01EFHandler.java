package sync;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;

// The watch's answer under head 01EF: it closes the pending command's timeout and logs the packet;
// no command of this tree is answered under this head, so nothing more is read from it.
public final class Packet01EFHandler {

    public static Packet01EFHandler instance;

    public static Packet01EFHandler getInstance() {
        if (instance == null) {
            instance = new Packet01EFHandler();
        }
        return instance;
    }

    public final void handle(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("01EF data =" + GBUtils.getInstance().bytes2HexString(data));
    }
}
