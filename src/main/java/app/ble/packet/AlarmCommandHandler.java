package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

// Collects the breathing-rate records the device sends after the sync request (3B FA).
public final class AlarmCommandHandler {

    public static AlarmCommandHandler instance;

    public List responseList = new ArrayList();

    // Breathing-rate history: each packet is kept until 3BFD ends the sync.
    public final void handle3B(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        if ((data[1] & 0xff) == 0xFD) {
            LogUtils.i("breathingRate sync done, count=" + responseList.size());
            return;
        }
        CommandTimeOutUtils.getInstance().startCommand(45);
        responseList.add(data);
    }
}
