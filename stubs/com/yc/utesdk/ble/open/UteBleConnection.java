// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.ble.open;

import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.listener.BleConnectStateListener;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.listener.DeviceAlarmListener;
import com.yc.utesdk.listener.DeviceBatteryListener;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;
import com.yc.utesdk.listener.DeviceShortcutSwitchListener;
import com.yc.utesdk.listener.HeartRateChangeListener;
import com.yc.utesdk.listener.MultiSportsListener;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.SimpleCallbackListener;
import com.yc.utesdk.listener.SleepChangeListener;
import com.yc.utesdk.listener.StepChangeListener;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.listener.WatchFaceCustomListener;
import com.yc.utesdk.listener.WatchFaceOnlineListener;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The command side of a connection. The stand-in device holds its records and settings here:
 * sync and query commands answer from them through UteListenerManager, setting commands store
 * what they are given.
 */
public class UteBleConnection {
    public final List<HeartRateInfo> heartRateRecords = new ArrayList<>();
    public final List<OxygenInfo> oxygenRecords = new ArrayList<>();
    public final List<SleepInfo> sleepRecords = new ArrayList<>();
    public final List<StepOneDayAllInfo> stepRecords = new ArrayList<>();
    public final List<SportsDataInfo> sportsRecords = new ArrayList<>();
    public final List<AlarmClockInfo> alarms = new ArrayList<>();
    public final List<String> reminders = new ArrayList<>();
    public int battery = 100;
    public String firmwareVersion = "";
    public boolean remindDisplay;
    public boolean appRingStatus;
    public boolean heartRateAutoTest;
    public int language;
    public int watchFaceMode;
    public int vibrationCount;
    public long deviceTime;
    public DeviceParametersInfo deviceParameters;
    public String watchFacePath;
    public android.graphics.Bitmap customWatchFace;
    /** The watch's shortcut switches, one bit each (byte 0: find, raise to wake, sedentary, do not disturb, ...). */
    public final byte[] shortcutSwitches = new byte[2];

    private UteListenerManager listeners() {
        return UteListenerManager.getInstance();
    }

    public void setConnectStateListener(BleConnectStateListener listener) {
        listeners().connectStateListener = listener;
    }

    public void setCallSmsAppRemindListener(CallSmsAppRemindListener listener) {
        listeners().callSmsAppRemindListener = listener;
    }

    public void setDeviceAlarmListener(DeviceAlarmListener listener) {
        listeners().deviceAlarmListener = listener;
    }

    public void setDeviceBatteryListener(DeviceBatteryListener listener) {
        listeners().deviceBatteryListener = listener;
    }

    public void setDeviceShortcutSwitchListener(DeviceShortcutSwitchListener listener) {
        listeners().deviceShortcutSwitchListener = listener;
    }

    public void setHeartRateChangeListener(HeartRateChangeListener listener) {
        listeners().heartRateChangeListener = listener;
    }

    public void setMultiSportsListener(MultiSportsListener listener) {
        listeners().multiSportsListener = listener;
    }

    public void setOxygenChangeListener(OxygenChangeListener listener) {
        listeners().oxygenChangeListener = listener;
    }

    public void setSimpleCallbackListener(SimpleCallbackListener listener) {
        listeners().simpleCallbackListener = listener;
    }

    public void setSleepChangeListener(SleepChangeListener listener) {
        listeners().sleepChangeListener = listener;
    }

    public void setStepChangeListener(StepChangeListener listener) {
        listeners().stepChangeListener = listener;
    }

    public void setWatchFaceCustomListener(WatchFaceCustomListener listener) {
        listeners().watchFaceCustomListener = listener;
    }

    public void setWatchFaceOnlineListener(WatchFaceOnlineListener listener) {
        listeners().watchFaceOnlineListener = listener;
    }

    /** Records of days on or after the given "yyyyMMdd" day; all records when it is null. */
    private static <T> List<T> since(List<T> records, String from, java.util.function.Function<T, String> day) {
        List<T> out = new ArrayList<>();
        for (T record : records) {
            String calendar = day.apply(record);
            if (from == null || calendar == null || calendar.compareTo(from.length() > 8 ? from.substring(0, 8) : from) >= 0) {
                out.add(record);
            }
        }
        return out;
    }

    public void syncHeartRateData() {
        syncHeartRateData(null);
    }

    /**
     * Both callbacks fire synchronously on the caller's thread, before this method returns, even
     * when no band is connected. With the real SDK, the records arrive only later, once a
     * connected band answers over Bluetooth. The other sync methods here behave the same way.
     */
    public void syncHeartRateData(String from) {
        HeartRateChangeListener listener = listeners().heartRateChangeListener;
        if (listener != null) {
            listener.onHeartRateSyncing();
            listener.onHeartRateSyncSuccess(since(heartRateRecords, from, HeartRateInfo::getCalendar));
        }
    }

    public void syncOxygenData() {
        syncOxygenData(null);
    }

    public void syncOxygenData(String from) {
        OxygenChangeListener listener = listeners().oxygenChangeListener;
        if (listener != null) {
            listener.onOxygenSyncing();
            listener.onOxygenSyncSuccess(since(oxygenRecords, from, OxygenInfo::getCalendar));
        }
    }

    public void syncSleepData() {
        syncSleepData(null);
    }

    public void syncSleepData(String from) {
        SleepChangeListener listener = listeners().sleepChangeListener;
        if (listener != null) {
            listener.onSleepSyncing();
            listener.onSleepSyncSuccess(since(sleepRecords, from, SleepInfo::getCalendar));
        }
    }

    public void syncStepData() {
        syncStepData(null);
    }

    public void syncStepData(String from) {
        StepChangeListener listener = listeners().stepChangeListener;
        if (listener != null) {
            listener.onStepSyncing();
            listener.onStepSyncSuccess(since(stepRecords, from, StepOneDayAllInfo::getCalendar));
        }
    }

    public void syncMultipleSportsData() {
        syncMultipleSportsData(null);
    }

    public void syncMultipleSportsData(String from) {
        MultiSportsListener listener = listeners().multiSportsListener;
        if (listener != null) {
            listener.onMultiSportsSyncing();
            listener.onMultiSportsSyncSuccess(since(sportsRecords, from, SportsDataInfo::getCalendar));
        }
    }

    /**
     * Answers at once from the battery field without asking any band, whereas the real SDK reports
     * the level only after the connected band replies.
     */
    public void queryDeviceBattery() {
        listeners().queryDeviceBatterySuccess(battery);
    }

    public void queryFirmwareVersion(DeviceFirmwareVersionListener listener) {
        listeners().deviceFirmwareVersionListener = listener;
        listeners().queryFirmwareVersionSuccess(firmwareVersion);
    }

    public void queryDeviceRemindDisplay() {
        listeners().onQueryRemindDisplay(remindDisplay);
    }

    public void setDeviceAlarmClock(AlarmClockInfo info) {
        alarms.add(info);
        // the watch acknowledges over Bluetooth, so its answer comes on another thread, after the call
        new Thread(() -> listeners().onDeviceAlarmStatus(true, info.getAlarmId())).start();
    }

    public void makeDeviceVibration(int times) {
        vibrationCount += times;
    }

    public void stopDeviceVibration() {
        vibrationCount = 0;
    }

    public void callRemind(String caller) {
        reminders.add(caller);
    }

    public void smsRemind(String sender, String content) {
        reminders.add(sender + ":" + content);
    }

    public void appRemind(int app, String content) {
        reminders.add(app + ":" + content);
    }

    public void callerInterfaceDisappears() {
        reminders.clear();
    }

    public void setAppRingStatusToDevice(boolean on) {
        appRingStatus = on;
    }

    public void autoTestHeartRate(boolean on) {
        heartRateAutoTest = on;
    }

    public void setDeviceLanguage(int language) {
        this.language = language;
    }

    public void syncDeviceTime() {
        deviceTime = System.currentTimeMillis();
    }

    public void syncDeviceParameters(DeviceParametersInfo info) {
        deviceParameters = info;
    }

    /** The switches' states, as the watch reports them. */
    public void queryDeviceShortcutSwitchStatus() {
        listeners().onDeviceShortcutSwitchStatus(true, shortcutSwitches.clone());
    }

    /** Turns one shortcut switch (its bit, 0 to 15) on or off; the watch answers with all of them. */
    public void setDeviceShortcutSwitch(int bit, boolean on) {
        if (on) shortcutSwitches[bit / 8] |= (byte) (1 << bit % 8);
        else shortcutSwitches[bit / 8] &= (byte) ~(1 << bit % 8);
        listeners().onDeviceShortcutSwitch(true, shortcutSwitches.clone());
    }

    public void setWatchFaceMode(int mode) {
        watchFaceMode = mode;
    }

    /** A connected watch answers a watch-face command over Bluetooth, after the call; the SDK hands its answer on on the main thread. */
    private static void answer(Runnable answer) {
        if (UteBleClient.getUteBleClient() != null && UteBleClient.getUteBleClient().isConnected()) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    /** Status 0: the watch's watch-face configuration is read. */
    public void readDeviceWatchFaceConfiguration() {
        answer(() -> listeners().onWatchFaceOnlineStatus(0));
    }

    /** Status 2: the watch is ready for the file of the mode set (0 an online face, 1 a custom one). */
    public void prepareSyncWatchFaceData() {
        answer(() -> {
            if (watchFaceMode == 1) listeners().onWatchFaceCustomStatus(2);
            else listeners().onWatchFaceOnlineStatus(2);
        });
    }

    /** The watch takes the file and shows it (status 5); without a file the transfer fails (23). */
    public void syncWatchFaceOnlineData(String path) {
        answer(() -> {
            boolean taken = new File(path).isFile();
            if (taken) watchFacePath = path;
            listeners().onWatchFaceOnlineProgress(100);
            listeners().onWatchFaceOnlineStatus(taken ? 5 : 23);
        });
    }
}
