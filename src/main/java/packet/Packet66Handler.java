package packet;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

// The watch's answers to the blood sugar sections WatchCommandSender sends under 0x66: type 0x05
// carries the values, 0x06 the levels. 0xFA acknowledges the section in data[4], so the next one
// goes out; 0xFD ends the transfer with the watch's CRC in data[3].
public final class Packet66Handler {

    public static Packet66Handler instance;

    public final void handle(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        WatchCommandSender sender = WatchCommandSender.getInstance();
        int type = data[1] & 0xff;
        int state = data[2] & 0xff;
        switch (type) {
            case 0x05:
                if (state == 0xFA) {
                    sender.sendBloodSugarValueSection((data[4] & 0xff) + 1);
                } else if (state == 0xFD) {
                    LogUtils.i("sendBloodSugarValueFD bleCrc =" + (data[3] & 0xff));
                    UteListenerManager.getInstance().onBloodSugarStatus((byte) sender.bloodSugarValueCrc == data[3], 9);
                }
                break;
            case 0x06:
                if (state == 0xFA) {
                    sender.sendBloodSugarLevelSection((data[4] & 0xff) + 1);
                } else if (state == 0xFD) {
                    LogUtils.i("sendBloodSugarLevelFD bleCrc =" + (data[3] & 0xff));
                    UteListenerManager.getInstance().onBloodSugarStatus((byte) sender.bloodSugarLevelCrc == data[3], 8);
                }
                break;
        }
    }
}
