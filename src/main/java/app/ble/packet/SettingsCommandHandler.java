package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;

// Closes the 28 0C request (WatchCommandSender.sendDateTime) when the device answers.
public final class SettingsCommandHandler {

    public static SettingsCommandHandler instance;

    public final void handle28(String hexData, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("28 reply =" + hexData);
    }
}
