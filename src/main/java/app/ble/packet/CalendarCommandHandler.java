package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

// Replies to the mood/pressure commands (44) and the ELBP commands (55), and 5B, 5C, 5D.
public final class CalendarCommandHandler {

    public static CalendarCommandHandler instance;

    public static synchronized CalendarCommandHandler getInstance() {
        if (instance == null) {
            instance = new CalendarCommandHandler();
        }
        return instance;
    }

    // 44 00 answers the mood/pressure/fatigue values (sendMoodPressureFatigue); 44 FA records follow the
    // history request (sendSyncTime) until 44 FD ends it.
    public final void handle44(String hexData, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        if ((data[1] & 0xff) == 0xFA) {
            CommandTimeOutUtils.getInstance().startTimeOut(99);
        }
        LogUtils.i("moodPressure " + hexData);
    }

    // 55 07 FA + section: the device has the section of sendLanguageSection, the next one is sent;
    // 55 07 FD + crc: all sections are in and the device's checksum is compared with the sent one.
    // 55 02 and 55 03 answer the switches (setHeartRateSwitch, setSleepSwitch).
    public final void handle55(String hexData, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        LogUtils.i("elbp " + hexData);
        if ((data[1] & 0xff) != 7) {
            return;
        }
        WatchCommandSender sender = WatchCommandSender.getInstance();
        int status = data[2] & 0xff;
        if (status == 0xFA) {
            sender.sendLanguageSection((data[3] & 0xff) + 1);
        } else if (status == 0xFD) {
            boolean crcMatches = (data[3] & 0xff) == (sender.languageCrc & 0xff);
            LogUtils.i("crcResult =" + crcMatches + ",appCrc =" + (sender.languageCrc & 0xff) + ",bleCrc =" + (data[3] & 0xff));
            sender.languageCrc = 0;
            UteListenerManager.getInstance().onElbpStatus(crcMatches, 19);
        }
    }

    // No command of the app asks for 5B: the packet is logged.
    public final void handle5B(byte[] data) {
        LogUtils.i("5B status =" + (data[1] & 0xff));
    }

    // No command of the app sends 5C (CommandFactory.buildTextPacket(16, ...) has no caller): the packet is logged.
    public final void handle5C(byte[] data) {
        LogUtils.i("5C status =" + (data[1] & 0xff));
    }

    // No command of the app asks for 5D: the packet is logged.
    public static void handle5D(byte[] data) {
        LogUtils.i("5D status =" + (data[1] & 0xff));
    }
}
