package packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;

// The watch's answer under head 01FE: it closes the pending command's timeout and logs the packet;
// no command of this tree is answered under this head, so nothing more is read from it.
public final class Packet01FEHandler {

    public static Packet01FEHandler instance;

    public static Packet01FEHandler getInstance() {
        if (instance == null) {
            instance = new Packet01FEHandler();
        }
        return instance;
    }

    public final void handle(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("01FE data =" + GBUtils.getInstance().bytes2HexString(data));
    }
}
