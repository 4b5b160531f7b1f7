package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

// Replies to the widget list (49) and the label alarm clocks (51) that WatchCommandSender sends in sections.
public final class SportCommandHandler {

    public static SportCommandHandler instance;

    public static SportCommandHandler getInstance() {
        if (instance == null) {
            instance = new SportCommandHandler();
        }
        return instance;
    }

    // No command of the app asks for AB: the packet is logged.
    public static void handleAB(byte[] data) {
        LogUtils.i("AB status =" + (data[1] & 0xff));
    }

    // 49 + section: the device has the section, the next one is sent; 49FD + crc ends the list.
    public final void handle49(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        WatchCommandSender sender = WatchCommandSender.getInstance();
        if ((data[1] & 0xff) == 0xFD) {
            boolean crcMatches = (data[2] & 0xff) == (sender.widgetCrc & 0xff);
            LogUtils.i("widget crcResult =" + crcMatches + ",appCrc =" + (sender.widgetCrc & 0xff) + ",bleCrc =" + (data[2] & 0xff));
            sender.widgetCrc = 0;
            sender.widgetSectionIndex = 0;
            UteListenerManager.getInstance().onDeviceWidgetStatus(crcMatches, 2);
        } else {
            sender.sendWidgetSection();
        }
    }

    // 51 + section: the device has the section, the next one is sent; 51FD + crc ends the alarm clocks.
    public final void handle51(String hexData, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        WatchCommandSender sender = WatchCommandSender.getInstance();
        if ((data[1] & 0xff) == 0xFD) {
            boolean crcMatches = (data[2] & 0xff) == (sender.alarmCrc & 0xff);
            LogUtils.i("LabelAlarmClock " + hexData + ",crcResult =" + crcMatches + ",appCrc =" + (sender.alarmCrc & 0xff));
            sender.alarmCrc = 0;
            sender.alarmSectionIndex = 0;
            UteListenerManager.getInstance().onDeviceLabelAlarmStatus(crcMatches, 1);
        } else {
            sender.sendAlarmClockSection();
        }
    }
}
