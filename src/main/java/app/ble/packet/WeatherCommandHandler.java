package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;

// Closes the E9 request (CommandFactory.buildTextPacket(10, date)) when the device answers.
public final class WeatherCommandHandler {

    public static WeatherCommandHandler instance;

    public final void handleE9(String hexData, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        LogUtils.i("E9 reply =" + hexData);
    }
}
