package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;

// Replies to the sleep history request (31 01 or EC 01, CommandFactory.buildTextPacket(2 or 15, ...),
// sent by WatchCommandSender.sendSmsTitleText): each record keeps the sync's timeout running until FD
// ends the sync.
public final class CommonCommandHandler {

    public static CommonCommandHandler instance;

    public static synchronized CommonCommandHandler getInstance() {
        if (instance == null) {
            instance = new CommonCommandHandler();
        }
        return instance;
    }

    public final void handle31Or32(String head, byte[] data, String hexData) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        if ((data[1] & 0xff) == 0xFD) {
            LogUtils.i(head + " sleep sync done " + hexData);
            return;
        }
        CommandTimeOutUtils.getInstance().startTimeOut(7);
        LogUtils.i(head + " sleep " + hexData);
    }

    public final void handleEC(String hexData, byte[] data) {
        handle31Or32("EC", data, hexData);
    }
}
