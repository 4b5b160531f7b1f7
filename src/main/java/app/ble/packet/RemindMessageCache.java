package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

// Collects the blood-pressure records the device sends after the sync request (C8 FA).
public final class RemindMessageCache {

    public static RemindMessageCache instance;

    public List responseList = new ArrayList();

    // Blood-pressure test: C711 the test has started, C700 it has stopped.
    public static void handleC7(String head4, byte[] data, String hexData) {
        LogUtils.i("bloodPressure =" + hexData);
        if (head4.equals("C711")) {
            CommandTimeOutUtils.getInstance().cancelTimer();
            UteListenerManager.getInstance().onBloodPressureStatus(true, 1);
        } else if (head4.equals("C700")) {
            CommandTimeOutUtils.getInstance().cancelTimer();
            UteListenerManager.getInstance().onBloodPressureStatus(true, 2);
        }
    }

    // Blood-pressure history: each packet is kept until C8FD ends the sync.
    public final void handleC8(String head4, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        if (head4.equals("C8FD")) {
            LogUtils.i("bloodPressure sync done, count=" + responseList.size());
            return;
        }
        CommandTimeOutUtils.getInstance().startCommand(24);
        responseList.add(data);
    }
}
