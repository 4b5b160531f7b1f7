package app.ble.packet;

import com.yc.utesdk.log.LogUtils;

// Logs the device's 24 packets: no command of the app asks for them.
public final class SwimCommandHandler {

    public static SwimCommandHandler instance;

    public final void handle24(byte[] data) {
        LogUtils.i("24 status =" + (data[1] & 0xff));
    }
}
