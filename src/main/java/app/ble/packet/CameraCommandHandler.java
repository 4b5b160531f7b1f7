package app.ble.packet;

import com.yc.utesdk.log.LogUtils;

// Replies with head 65.
public final class CameraCommandHandler {

    public static CameraCommandHandler instance;

    public static synchronized CameraCommandHandler getInstance() {
        if (instance == null) {
            instance = new CameraCommandHandler();
        }
        return instance;
    }

    // No command of the app asks for 65: the packet is logged.
    public final void handle65(String hexData, byte[] data) {
        LogUtils.i("65 reply =" + hexData);
    }
}
