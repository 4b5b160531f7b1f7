// Stand-in for a smart watch on the other end of Bluetooth LE (a device, not rebuilt here): the UTE SDK
// stand-in's device in memory (com.yc.utesdk.ble.open.UteBleConnection) with its battery, version and a day of records.
package standin;

import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * What the watch holds, in the UTE SDK's records: days as "yyyyMMdd", times as minutes of the day
 * (heart rate also as "yyyyMMddHHmm").
 */
public final class WatchStandIn {
    private WatchStandIn() {
    }

    /** Battery, firmware version, every shortcut switch off and one day of heart rate (hourly), sleep (the night before) and steps. */
    public static void hold(UteBleConnection watch, int battery, String firmwareVersion, String day) {
        watch.battery = battery;
        watch.firmwareVersion = firmwareVersion;
        java.util.Arrays.fill(watch.shortcutSwitches, (byte) 0);
        watch.heartRateRecords.clear();
        watch.sleepRecords.clear();
        watch.stepRecords.clear();
        List<StepOneHourInfo> hours = new ArrayList<>();
        int steps = 0;
        for (int hour = 0; hour < 24; hour++) {
            watch.heartRateRecords.add(new HeartRateInfo(day, day + String.format("%02d00", hour), hour * 60, hour < 7 ? 58 + hour : 70 + hour % 12));
            int hourSteps = hour < 7 || hour > 22 ? 0 : 300 + 40 * (hour % 5);
            hours.add(new StepOneHourInfo(day, hour * 60, hourSteps));
            steps += hourSteps;
        }
        SleepInfo sleep = new SleepInfo();
        sleep.setCalendar(day);
        sleep.setStartSleepTime(23 * 60);
        sleep.setEndSleepTime(7 * 60);
        sleep.setTotalSleepTime(460);
        sleep.setTotalDeepSleepTime(150);
        sleep.setTotalLightSleepTime(160);
        sleep.setTotalRemSleepTime(150);
        sleep.setTotalAwakeSleepTime(20);
        sleep.setTotalAwakeCount(1);
        // states: 1 deep, 2 light, 3 awake, 4 REM
        List<SleepStateInfo> states = new ArrayList<>();
        states.add(new SleepStateInfo(day, 23 * 60, 90, 150, 1));
        states.add(new SleepStateInfo(day, 90, 250, 160, 2));
        states.add(new SleepStateInfo(day, 250, 270, 20, 3));
        states.add(new SleepStateInfo(day, 270, 7 * 60, 150, 4));
        sleep.setSleepStateInfoList(states);
        watch.sleepRecords.add(sleep);
        StepOneDayAllInfo daySteps = new StepOneDayAllInfo();
        daySteps.setCalendar(day);
        daySteps.setStep(steps);
        daySteps.setDistance(steps * 0.7f / 1000f);
        daySteps.setCalories(steps * 0.04f);
        daySteps.setWalkSteps(steps);
        daySteps.setStepOneHourArrayInfo(hours);
        watch.stepRecords.add(daySteps);
    }
}
