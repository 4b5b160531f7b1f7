package packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;

// The watch's answer under head 01E7: it closes the pending command's timeout and logs the packet;
// no command of this tree is answered under this head, so nothing more is read from it.
public final class Packet01E7Handler {

    public static Packet01E7Handler instance;

    public static Packet01E7Handler getInstance() {
        if (instance == null) {
            instance = new Packet01E7Handler();
        }
        return instance;
    }

    public final void handle(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("01E7 data =" + GBUtils.getInstance().bytes2HexString(data));
    }
}
