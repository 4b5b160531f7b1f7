package app.ble.packet;

import android.os.Message;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;

import java.util.ArrayList;

// The universal interface (F6) in both directions, and the device's replies to what WatchCommandSender
// sends in sections: reminder text (C5, C6), watch face (CB), contacts and SOS numbers (37),
// time zones (43) and quick-reply SMS (46).
public final class CommonInterfaceHandler {

    public static CommonInterfaceHandler instance;

    public WatchCommandSender commandSender = WatchCommandSender.getInstance();

    // What the device sends through the universal interface (hex) and the XOR of its bytes.
    public StringBuilder receivedData = new StringBuilder();
    public byte receivedCrc;

    // What sendNextPacket sends: 10 the next universal section, 11 the receipt of the device's
    // section, 15 the next time zone, 17 the next quick-reply SMS.
    public int sendState;

    // The quick-reply SMS packets (46 FC) until 46 FE ends the list.
    public ArrayList smsPackets = new ArrayList();

    public static synchronized CommonInterfaceHandler getInstance() {
        if (instance == null) {
            instance = new CommonInterfaceHandler();
        }
        return instance;
    }

    public final void sendNextPacket() {
        switch (sendState) {
            case 10:
                commandSender.sendUniversalLongSection(commandSender.universalSectionIndex);
                break;
            case 11:
                int packetIndex = commandSender.universalSectionIndex;
                WatchCommandSender.sendBytesIfConnected(new byte[]{-10, (byte) ((packetIndex & 0xff00) >> 8), (byte) (packetIndex & 0xff)});
                break;
            case 15:
                commandSender.sendTimeZoneSection();
                break;
            case 17:
                commandSender.sendCustomizeSmsSection();
                break;
            default:
                break;
        }
    }

    // No command of the app asks for DB: the packet is logged.
    public static void handleDb(String hexData) {
        LogUtils.i("DB reply =" + hexData);
    }

    // No command of the app asks for 52: the packet is logged.
    public static void handle52(String hexData, byte[] data) {
        LogUtils.i("52 reply =" + hexData);
    }

    // C5 (sendTextSection) and C6 (sendShortTextSection) + section: the device has the section, the
    // next one is sent; FD: the whole reminder text is in, reported as the reminder type that was sent.
    public final void handleC5C6(String head, byte[] data, String hexData) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        int section = data[1] & 0xff;
        if (section == 0xFD) {
            LogUtils.i("remind text done " + hexData);
            int type = SPUtil.getInstance().getRemindMessageType();
            if (type == 0) {
                UteListenerManager.getInstance().onCallRemindStatus(true, type);
            } else {
                UteListenerManager.getInstance().onSmsAppRemindStatus(true, type);
            }
            return;
        }
        CommandTimeOutUtils.getInstance().startTimeOut(98);
        if (head.equals("C5")) {
            commandSender.sendTextSection(section + 1);
        } else {
            commandSender.sendShortTextSection(section + 1);
        }
    }

    // F6 on the short path: F6 + section, the device has the section and the next one is sent;
    // F6 FD + crc, all sections are in and the device's checksum is compared with the sent one.
    public final void handleF6(String hexData, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        int section = data[1] & 0xff;
        if (section == 0xFD) {
            boolean crcMatches = data[2] == commandSender.sectionCrc;
            LogUtils.i("universalInterface " + hexData + ",crcResult =" + crcMatches);
            UteListenerManager.getInstance().onCommonInterfaceSdkToBle(crcMatches ? 1 : 2);
            return;
        }
        CommandTimeOutUtils.getInstance().startTimeOut(82);
        commandSender.sendUniversalSection(section + 1);
    }

    // 37 FB: the device has the contacts section, the next one is sent; 37 AD: the same for the SOS
    // numbers; FD after either ends the list with the device's checksum.
    public final void handle37(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        int type = data[1] & 0xff;
        if ((data[2] & 0xff) == 0xFD) {
            LogUtils.i("37 list done type =" + type + ",appSosCrc =" + (commandSender.contactSosCrc & 0xff) + ",bleCrc =" + (data[3] & 0xff));
        } else if (type == 0xFB) {
            commandSender.sendContactSection();
        } else if (type == 0xAD) {
            commandSender.sendSosCallSection();
        } else {
            LogUtils.i("37 reply type =" + type);
        }
    }

    // CB + section number: the device has the watch face section, the next one is sent through the
    // sender's handler; CB FD + crc ends the watch face. CA is logged.
    public final void handleCaCb(String head, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimeOut();
        int section = data[1] & 0xff;
        if (!head.equals("CB")) {
            LogUtils.i(head + " reply =" + section);
            return;
        }
        if (section == 0xFD) {
            boolean crcMatches = data[2] == commandSender.watchFaceCrc;
            LogUtils.i("watchFace crcResult =" + crcMatches + ",appCrc =" + (commandSender.watchFaceCrc & 0xff));
            return;
        }
        commandSender.weatherSectionIndex = section;
        Message message = new Message();
        message.what = 4;
        commandSender.sendHandler.sendMessageDelayed(message, 0L);
    }
}
