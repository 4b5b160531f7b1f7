package app.ble.packet;

import com.google.android.material.internal.WatchPacketDispatcher;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;
import com.yc.utesdk.bean.StepRunHourInfo;
import com.yc.utesdk.bean.StepWalkHourInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pedometer.StepCalculator;

// Step data state: today's real-time totals (B1) and the history sync (B2), kept across packets.
public final class StepDataManager {

    public static StepDataManager instance;

    public static boolean isSyncing;

    public StepCalculator stepCalculator = new StepCalculator();

    // Today's totals as last reported.
    public int stepCount;
    public int runStepCount;
    public int runDurationCount;
    public int walkStepCount;
    public int walkDurationCount;

    // Today's totals before the current hour.
    public int tempSteps;
    public int offLineOneDayRunStepsTemp;
    public int offLineOneDayRunDurationTemp;
    public int offLineOneDayWalkStepsTemp;
    public int offLineOneDayWalkDurationTemp;

    // The current hour's values from the last real-time packet.
    public int lastHourSteps;
    public int lastHourRunSteps;
    public int lastHourRunDuration;
    public int lastHourWalkSteps;
    public int lastHourWalkDuration;

    public String lastCalendar = "";
    public ArrayList<StepOneDayAllInfo> stepOneDayAllArrayInfoTemp;

    // The day being collected by the history sync.
    public String lastCalendarB2 = "";
    public int lastHourB2;
    public int offLineOneDayTotalStep;
    public int offLineOneDayRunSteps;
    public int offLineOneDayRunDuration;
    public int offLineOneDayWalkSteps;
    public int offLineOneDayWalkDuration;
    public ArrayList<StepOneDayAllInfo> stepOneDayAllArrayInfo = new ArrayList<>();

    public List<StepOneHourInfo> stepOneHourArrayInfo = new ArrayList<>();
    public List<StepRunHourInfo> stepRunHourArrayInfo = new ArrayList<>();
    public List<StepWalkHourInfo> stepWalkHourArrayInfo = new ArrayList<>();

    public static synchronized StepDataManager getInstance() {
        if (instance == null) {
            instance = new StepDataManager();
        }
        return instance;
    }

    // Bytes 1-4 of a B1/B2 packet: year (2 bytes), month, day, as yyyyMMdd.
    public static String parseCalendar(byte[] data) {
        int year = data[1] << 8 & 0xff00 | data[2] & 0xff;
        int month = data[3] & 0xff;
        int day = data[4] & 0xff;
        return String.format(Locale.US, "%1$04d%2$02d%3$02d", year, month, day);
    }

    // Run start (0), run end (1), walk start (2), walk end (3): a minute of the packet's hour (byte 5),
    // given as the minute of the day.
    public static int readMinuteOfDay(int index, byte[] data) {
        int offset = index < 2 ? 8 + index : 11 + index;
        return (data[5] & 0xff) * 60 + (data[offset] & 0xff);
    }

    // Starts new hour lists for the next day: the finished day's StepOneDayAllInfo keeps the old ones.
    public final void resetHourData() {
        stepOneHourArrayInfo = new ArrayList<>();
        stepRunHourArrayInfo = new ArrayList<>();
        stepWalkHourArrayInfo = new ArrayList<>();
    }

    // EB answers the EB 02 FA step history request (WatchCommandSender.sendPhoneTitle): after its two
    // head bytes each frame holds a B2 record, and EB02FD ends the sync as B2FD does.
    public final void handleEB(String hexData, byte[] data) {
        byte[] record = new byte[data.length - 1];
        record[0] = (byte) 0xB2;
        System.arraycopy(data, 2, record, 1, data.length - 2);
        WatchPacketDispatcher.dispatchCommand("B2" + hexData.substring(4), record);
    }
}
