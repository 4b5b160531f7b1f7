package app.ble.packet;

import com.google.android.material.internal.WatchPacketDispatcher;

import java.util.ArrayList;
import java.util.List;

// Heart-rate history sync: the records of the E6 sync (the list WatchCommandSender.sendLocationText
// starts anew with the sync request) and the sections of the 24-hour F7 sync.
public final class HeartRateHandler {

    public static HeartRateHandler instance;

    public List responseList = new ArrayList();

    // F7 sync: the XOR of the received bytes, the day being received and the finished days.
    public byte syncCrc;
    public byte[] currentPacket = new byte[0];
    public ArrayList packetList = new ArrayList();

    public static synchronized HeartRateHandler getInstance() {
        if (instance == null) {
            instance = new HeartRateHandler();
        }
        return instance;
    }

    // Bytes 1-4 of an E6 packet: year (2 bytes), month, day, as yyyyMMdd, laid out as in B1/B2.
    public static String parseCalendar(byte[] data) {
        return StepDataManager.parseCalendar(data);
    }

    // F7 frames on the short path carry the same 24-hour sync (F7 EA sections, F7 ED the checksum)
    // as the long path, so they go through its parser, which reads the head and the data only.
    public final void handleF7(String head4, byte[] data) {
        WatchPacketDispatcher.dispatchExtendedCommand(head4, data);
    }
}
