package app.ble.packet;

import com.yc.utesdk.log.LogUtils;

// The BT3 (classic Bluetooth) state replies (38) that the dispatcher parses itself, and AF and BE.
public final class DeviceStateHandler {

    public static DeviceStateHandler instance;

    // No command of the app asks for AF: the packet is logged.
    public static void handleAF(String head4, byte[] data, String hexData) {
        LogUtils.i(head4 + " reply =" + hexData);
    }

    // No command of the app asks for BE: the packet is logged.
    public static void handleBE(byte[] data) {
        LogUtils.i("BE status =" + (data[1] & 0xff));
    }
}
