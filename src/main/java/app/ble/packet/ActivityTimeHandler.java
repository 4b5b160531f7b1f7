package app.ble.packet;

import com.yc.utesdk.bean.ActivityTimeInfo;
import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;

// Activity-time sync (58 FA, CommandFactory.buildTextPacket(13, ...)): the records and the XOR of
// their bytes until 58 FD brings the device's checksum.
public final class ActivityTimeHandler {

    public static ActivityTimeHandler instance;

    public byte activityTimeCrc;
    public ArrayList<ActivityTimeInfo> activityTimeList = new ArrayList<>();

    public static synchronized ActivityTimeHandler getInstance() {
        if (instance == null) {
            instance = new ActivityTimeHandler();
        }
        return instance;
    }

    // No command of the app asks for 3F: the packet is logged.
    public final void handle3F(byte[] data) {
        LogUtils.i("3F status =" + (data[1] & 0xff));
    }
}
