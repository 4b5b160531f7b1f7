package packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;

// The watch's answer under head 69: it closes the pending command's timeout and logs the packet;
// no command of this tree is answered under this head, so nothing more is read from it.
public final class Packet69Handler {

    public static Packet69Handler instance;

    public static Packet69Handler getInstance() {
        if (instance == null) {
            instance = new Packet69Handler();
        }
        return instance;
    }

    public static void handle(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("69 data =" + GBUtils.getInstance().bytes2HexString(data));
    }
}
