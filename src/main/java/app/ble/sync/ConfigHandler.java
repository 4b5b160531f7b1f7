package app.ble.sync;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;

// The watch's answers under heads 56 and 01E9: each closes the pending command's timeout and logs
// the packet; no command of this tree is answered under these heads, so nothing more is read.
public final class ConfigHandler {

    public static ConfigHandler instance;

    public static ConfigHandler getInstance() {
        if (instance == null) {
            instance = new ConfigHandler();
        }
        return instance;
    }

    public static void handle56(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("56 data =" + GBUtils.getInstance().bytes2HexString(data));
    }

    public final void handle01E9(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("01E9 data =" + GBUtils.getInstance().bytes2HexString(data));
    }
}
