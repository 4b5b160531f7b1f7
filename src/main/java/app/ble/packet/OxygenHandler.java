package app.ble.packet;

import android.os.Message;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

// Replies to the CSBP data that WatchCommandSender.sendDialExtraSection sends in sections (3E 01 FA).
public final class OxygenHandler {

    public static OxygenHandler instance;

    // 3E01FA + section: the device has the section, the next one is sent.
    // 3E01FD + crc: all sections are in; the device's checksum is compared with the sent one.
    public final void handle3E(String hexData, byte[] data) {
        if ((data[1] & 0xff) != 1) {
            return;
        }
        CommandTimeOutUtils.getInstance().cancelTimer();
        WatchCommandSender sender = WatchCommandSender.getInstance();
        int status = data[2] & 0xff;
        if (status == 0xFA) {
            sender.pendingCount = (data[3] & 0xff) + 1;
            Message message = new Message();
            message.what = 3;
            sender.sendHandler.sendMessageDelayed(message, 0L);
        } else if (status == 0xFD) {
            boolean crcMatches = data[3] == sender.dialExtraCrc;
            LogUtils.i("csbp data " + hexData + ",crcResult =" + crcMatches + ",appCrc =" + (sender.dialExtraCrc & 0xff));
            UteListenerManager.getInstance().onCsbpStatus(crcMatches, 9);
        }
    }
}
