package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;

import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Collects the blood-oxygen records the device sends after the sync request (34 FA).
public final class CallNameCache {

    public static CallNameCache instance;

    public List responseList = new ArrayList();

    public static synchronized CallNameCache getInstance() {
        if (instance == null) {
            instance = new CallNameCache();
        }
        return instance;
    }

    // Blood-oxygen history, one record a packet: year (2 bytes), month, day, hour, minute, oxygen.
    // The packet with 0xFD ends the sync and hands the collected records on.
    public final void handle34(String head, byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        if ((data[1] & 0xff) == 0xFD) {
            LogUtils.i(head + " oxygen sync done, count=" + responseList.size());
            OxygenChangeListener listener = UteListenerManager.getInstance().oxygenChangeListener;
            if (listener != null) {
                listener.onOxygenSyncSuccess(responseList);
            }
            return;
        }
        CommandTimeOutUtils.getInstance().startCommand(27);
        int year = data[1] << 8 & 0xff00 | data[2] & 0xff;
        String calendar = String.format(Locale.US, "%1$04d%2$02d%3$02d", year, data[3] & 0xff, data[4] & 0xff);
        int time = (data[5] & 0xff) * 60 + (data[6] & 0xff);
        int oxygen = data[7] & 0xff;
        String calendarTime = CalendarUtils.getCalendarTime(calendar, time);
        LogUtils.i(head + " oxygen calendar=" + calendar + ",calendarTime=" + calendarTime + ",oxygen=" + oxygen);
        responseList.add(new OxygenInfo(calendar, calendarTime, time, oxygen));
    }
}
