package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;

// Holds the synced swim records and answers the sports-mode list that WatchCommandSender sends in sections (FD 48).
public final class SwimDataHandler {

    public static SwimDataHandler instance;

    public ArrayList<SportsDataInfo> swimDataList = new ArrayList<>();

    public static SwimDataHandler getInstance() {
        if (instance == null) {
            instance = new SwimDataHandler();
        }
        return instance;
    }

    // No command of the app asks for 50: the packet is logged.
    public static void handle50(byte[] data) {
        LogUtils.i("50 status =" + (data[1] & 0xff));
    }

    // FD48 + section: the device has the section, the next one is sent; FD48FD + crc ends the list.
    public final void handleFD(String hexData, byte[] data) {
        if (!hexData.startsWith("FD48")) {
            return;
        }
        CommandTimeOutUtils.getInstance().cancelTimer();
        WatchCommandSender sender = WatchCommandSender.getInstance();
        if ((data[2] & 0xff) == 0xFD) {
            boolean crcMatches = (data[3] & 0xff) == (sender.sportsCrc & 0xff);
            LogUtils.i("sportsModeList crcResult =" + crcMatches + ",appCrc =" + (sender.sportsCrc & 0xff) + ",bleCrc =" + (data[3] & 0xff));
            sender.sportsCrc = 0;
            sender.sportsSectionIndex = 0;
            UteListenerManager.getInstance().onSetSportsModeList(crcMatches);
        } else {
            sender.sendSportsModeSection();
        }
    }
}
