/*
 * Starts a three-second timeout for one device command at a time and, if it is not cancelled in
 * time, reports that command as failed to the SDK listener manager. startCommand or startTimeOut
 * stores the command type in commandType and starts the shared countdown, and cancelTimer or
 * cancelTimeOut stops it before it fires. When the countdown finishes, the inner timer reads
 * commandType at that moment and passes it to onCommandTimeout, whose switch maps each known type
 * to one failure callback; case 6 also clears a sync flag and case 192 resends the last command
 * instead of reporting. getInstance builds the single instance on the main thread, so the timer's
 * callbacks are delivered there.
 */
package app.ble.sync;

import util.HandlerThreadFactory;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.yc.utesdk.bean.AudioFileDataInfo;
import com.yc.utesdk.bean.AudioFileNamesInfo;
import com.yc.utesdk.bean.AudioPasswordInfo;
import com.yc.utesdk.bean.BrightScreenInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.DrinkWaterRemindInfo;
import com.yc.utesdk.bean.EphemerisParams;
import com.yc.utesdk.bean.JLOtaStateInfo;
import com.yc.utesdk.bean.MenstrualParam;
import com.yc.utesdk.bean.MusicFileNamesInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.bean.WatchHeartRateReminderBean;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.acts.WatchFaceParams;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.ble.packet.StepDataManager;
import app.health.callbacks.LogHelper;

/**
 * All state here is public and mutable: commandType and retryCount can be written by any caller,
 * and the static instance field is not final, so it can be assigned from outside as well as by
 * getInstance.
 */
public final class CommandTimeOutUtils {

    /**
     * volatile makes the assignment in getInstance visible to threads that read this field in the
     * unsynchronized first check, so they never see a reference before the constructor has
     * finished.
     */
    public static volatile CommandTimeOutUtils instance;

    /**
     * One CountDownTimer is shared by every command. CountDownTimer builds its Handler on the
     * constructing thread's Looper, so when the object is created through getInstance the
     * countdown and its onFinish run on the main thread.
     */
    public final TimeoutTimer timer;

    /**
     * Logs the id of the constructing thread and creates the timer; nothing else is initialised,
     * so commandType and retryCount start at 0.
     */
    public CommandTimeOutUtils() {
        LogUtils.i("init CommandTimeOutUtils T=" + Thread.currentThread().getId());
        timer = new TimeoutTimer();
    }

    /**
     * Double-checked lazy singleton. On the main thread it constructs directly; from any other
     * thread it keeps the class lock, posts construction to the main Looper and blocks until that
     * task has created the instance. The posted task checks instance again under the same lock
     * because another caller may already have filled it.
     */
    public static CommandTimeOutUtils getInstance() {
        if (instance == null) {
            synchronized (CommandTimeOutUtils.class) {
                if (instance == null) {
                    // Ensure initialization happens on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        instance = new CommandTimeOutUtils();
                    } else {
                        // If not on the main thread, post initialization to the main thread
                        final CountDownLatch latch = new CountDownLatch(1);
                        // The task runs after the main thread finishes its current work. Until
                        // then, the calling thread waits below, releasing the class lock while it
                        // waits.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // The task has to own the class monitor both to publish instance under
                            // the lock and because notifyAll may only be called by the monitor's
                            // owner; it can only get the monitor once the waiting caller is inside
                            // wait() and has released it.
                            synchronized (CommandTimeOutUtils.class) {
                                if (instance == null) {
                                    instance = new CommandTimeOutUtils();
                                }
                                // Both signals are sent while the lock is held, so the woken
                                // caller, which must reacquire the lock before returning from
                                // wait(), always finds the count already at 0.
                                latch.countDown();
                                CommandTimeOutUtils.class.notifyAll();
                            }
                        });
                        try {
                            // wait() is legal here because this code runs inside the synchronized
                            // block above. Looping on getCount guards against spurious wake-ups
                            // and against notifyAll calls on the class monitor from elsewhere: the
                            // caller leaves only once the posted task has counted down.
                            while (latch.getCount() > 0) {
                                CommandTimeOutUtils.class.wait(); // Wait until the instance is created on the main thread
                            }
                        } catch (InterruptedException e) {
                            // The interrupt flag is restored so callers can still see it. If the
                            // wait is cut short before the posted task has run, instance may still
                            // be null and null is then returned.
                            Thread.currentThread().interrupt();
                            LogUtils.e("初始化中断", e);
                        }
                    }
                }
            }
        }
        // On the main-thread path and after a completed wait, instance is non-null here.
        return instance;
    }

    /**
     * Type of the most recently started command. The timer reads it when it finishes, not when it
     * starts, so starting a second command before the first times out makes the timeout report the
     * second one. Example: startCommand(3) and then startCommand(7) within three seconds; the
     * timeout then calls onSleepSyncFail, not queryDeviceBatteryFail.
     */
    public int commandType = 0;
    /**
     * Within this class it is only incremented, logged and reset in onCommandTimeout.
     */
    public int retryCount = 0;

    /**
     * Passes a message builder and the current commandType to HandlerThreadFactory.appendAndLog,
     * then cancels the countdown so onFinish does not fire. commandType keeps its value after
     * cancelling.
     */
    public final void cancelTimer() {
        HandlerThreadFactory.appendAndLog(new StringBuilder("关闭命令 commandType = "), commandType);
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * The type is written before the timer starts, so when onFinish runs about three seconds later
     * it reads this command's type unless another startCommand has replaced it.
     */
    public final void startCommand(int commandType) {

        this.commandType = commandType;

        LogHelper.logWithValue("开启命令 commandType=", commandType);

        if (null != timer) {
            timer.start();
        }
    }

    /**
     * Same effect as cancelTimer.
     */
    public final void cancelTimeOut() {
        cancelTimer();
    }

    /**
     * Same effect as startCommand with the same argument.
     */
    public final void startTimeOut(int commandType) {
        startCommand(commandType);
    }

    /**
     * Non-static inner class, so onFinish can read the enclosing object's commandType at the
     * moment it fires.
     */
    public final class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer() {
            // 3000 ms in total with a tick every 1000 ms; the ticks do nothing, so only the end of
            // the three seconds has an effect.
            super(3000, 1000);
        }

        /**
         * Intermediate ticks are ignored; the timeout is acted on only in onFinish.
         */
        @Override
        public final void onTick(long millisUntilFinished) {

        }

        @Override
        public final void onFinish() {

            // Uses commandType as it is now, so whichever startCommand ran last decides which
            // failure is reported.
            onCommandTimeout(commandType);
        }
    }

    // Reports a failed result to the listener matching the command that timed out
    public final synchronized void onCommandTimeout(int code) {
        // The method is synchronized on this object, so two timeouts, or a timeout and another
        // synchronized caller, never run the switch at the same time. retryCount is raised only
        // for the log line and cleared straight after, so the logged count is 1 unless retryCount
        // was raised elsewhere since the last timeout.
        retryCount++;
        LogUtils.i("指令 " + code + " 超时了 " + retryCount + " 次");
        retryCount = 0;

        // Scratch value used only by cases 98 and 116, which pick a callback from the stored
        // remind message type.
        int type;
        // Each case reports one failure, usually with false as the success flag and a fixed
        // sub-code. Codes missing from the switch, namely 0, 10, 39, 175, 249 to 263, 293, 303,
        // 304, 306 to 308, anything above 320 and any negative value, reach default and report
        // nothing.
        switch (code) {
            case 1:
                // Codes 1, 2, 3 and 9 use dedicated query-failure methods that take no arguments
                // instead of a status code.
                UteListenerManager.getInstance().queryFirmwareVersionFail();
                break;
            case 2:
                UteListenerManager.getInstance().queryDeviceUiVersionFail();
                break;
            case 3:
                UteListenerManager.getInstance().queryDeviceBatteryFail();
                break;
            case 4:
                // The second argument of onSimpleCallback differs from the command type: 4 gives
                // 12, 5 gives 13, 8 gives 14, and later 63 and 64 give 15 and 16 while 66 to 75
                // give 18 to 27. Listeners therefore have to match on that second argument, not on
                // the original command type.
                UteListenerManager.getInstance().onSimpleCallback(false, 12);
                break;
            case 5:
                UteListenerManager.getInstance().onSimpleCallback(false, 13);
                break;
            case 6:
                // The flag is cleared before the listener is notified, so code that reacts to
                // onStepSyncFail already sees StepDataManager marked as not syncing.
                StepDataManager.isSyncing = false;
                UteListenerManager.getInstance().onStepSyncFail();
                break;
            case 7:
                UteListenerManager.getInstance().onSleepSyncFail();
                break;
            case 8:
                UteListenerManager.getInstance().onSimpleCallback(false, 14);
                break;
            case 9:
                UteListenerManager.getInstance().queryDeviceDspVersionFail();
                break;
            case 11:
                // Alarm cases 11 to 18 pass the code minus 10 as the sub-code; for example 13
                // gives onDeviceAlarmStatus(false, 3). Cases 190 and 191 continue the series with
                // 9 and 10.
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 1);
                break;
            case 12:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 2);
                break;
            case 13:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 3);
                break;
            case 14:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 4);
                break;
            case 15:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 5);
                break;
            case 16:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 6);
                break;
            case 17:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 7);
                break;
            case 18:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 8);
                break;
            case 19:
                // Sync commands get a no-argument sync-fail call and the commands after them pass
                // a status sub-code: here 19 is the sync, and 20 to 23 send onHeartRateStatus with
                // 1 to 4.
                UteListenerManager.getInstance().onHeartRateSyncFail();
                break;
            case 20:
                UteListenerManager.getInstance().onHeartRateStatus(false, 1);
                break;
            case 21:
                UteListenerManager.getInstance().onHeartRateStatus(false, 2);
                break;
            case 22:
                UteListenerManager.getInstance().onHeartRateStatus(false, 3);
                break;
            case 23:
                UteListenerManager.getInstance().onHeartRateStatus(false, 4);
                break;
            case 24:
                // 24 is the blood pressure sync failure; 25 and 26 report statuses 1 and 2.
                UteListenerManager.getInstance().onBloodPressureSyncFail();
                break;
            case 25:
                UteListenerManager.getInstance().onBloodPressureStatus(false, 1);
                break;
            case 26:
                UteListenerManager.getInstance().onBloodPressureStatus(false, 2);
                break;
            case 27:
                // 27 is the oxygen sync failure; 28 to 31 map to 1, 3, 6 and 7, which are not
                // consecutive, so the sub-code cannot be derived from the command type by
                // arithmetic. Case 297 adds 8.
                UteListenerManager.getInstance().onOxygenSyncFail();
                break;
            case 28:
                UteListenerManager.getInstance().onOxygenStatus(false, 1);
                break;
            case 29:
                UteListenerManager.getInstance().onOxygenStatus(false, 3);
                break;
            case 30:
                UteListenerManager.getInstance().onOxygenStatus(false, 6);
                break;
            case 31:
                UteListenerManager.getInstance().onOxygenStatus(false, 7);
                break;
            case 32:
                // 32 is the temperature sync failure; 33 to 38 map to 1, 3, 4, 5, 6 and 7.
                UteListenerManager.getInstance().onTemperatureSyncFail();
                break;
            case 33:
                UteListenerManager.getInstance().onTemperatureStatus(false, 1);
                break;
            case 34:
                UteListenerManager.getInstance().onTemperatureStatus(false, 3);
                break;
            case 35:
                UteListenerManager.getInstance().onTemperatureStatus(false, 4);
                break;
            case 36:
                UteListenerManager.getInstance().onTemperatureStatus(false, 5);
                break;
            case 37:
                UteListenerManager.getInstance().onTemperatureStatus(false, 6);
                break;
            case 38:
                UteListenerManager.getInstance().onTemperatureStatus(false, 7);
                break;
            case 40:
                // Body fat has no sync case; 40 to 42 map to 1, 2 and 7.
                UteListenerManager.getInstance().onBodyFatStatus(false, 1);
                break;
            case 41:
                UteListenerManager.getInstance().onBodyFatStatus(false, 2);
                break;
            case 42:
                UteListenerManager.getInstance().onBodyFatStatus(false, 7);
                break;
            case 43:
                // Both 43 and 176 end in onEcgSyncFail; 44, 230 and 231 report ECG statuses 1, 8
                // and 9.
                UteListenerManager.getInstance().onEcgSyncFail();
                break;
            case 44:
                UteListenerManager.getInstance().onEcgStatus(false, 1);
                break;
            case 45:
                // 45 is the breathing-rate sync failure; 46 to 50 map to 1, 2, 4, 5 and 6.
                UteListenerManager.getInstance().onBreathingRateSyncFail();
                break;
            case 46:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 1);
                break;
            case 47:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 2);
                break;
            case 48:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 4);
                break;
            case 49:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 5);
                break;
            case 50:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 6);
                break;
            case 51:
                UteListenerManager.getInstance().onMultiSportsSyncFail();
                break;
            case 52:
                // The failed query carries -1 in both int slots.
                UteListenerManager.getInstance().onQuerySportsMode(false, -1, -1);
                break;
            case 53:
                // The order is not monotonic: 53 gives 1, 54 gives 0, and 55 to 57 give 2 to 4,
                // each with -1 in the last slot.
                UteListenerManager.getInstance().onMultiSportsStatus(false, 1, -1);
                break;
            case 54:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 0, -1);
                break;
            case 55:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 2, -1);
                break;
            case 56:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 3, -1);
                break;
            case 57:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 4, -1);
                break;
            case 58:
                // The list query failure passes -1 for both ints and a null list.
                UteListenerManager.getInstance().onQuerySportsModeList(false, -1, -1, null);
                break;
            case 59:
                UteListenerManager.getInstance().onSetSportsModeList(false);
                break;
            case 60:
                // Music statuses: 60 gives 1, 61 gives 3, 62 gives 8, and 186 later adds 9.
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 1);
                break;
            case 61:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 3);
                break;
            case 62:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 8);
                break;
            case 63:
                UteListenerManager.getInstance().onSimpleCallback(false, 15);
                break;
            case 64:
                UteListenerManager.getInstance().onSimpleCallback(false, 16);
                break;
            case 65:
                UteListenerManager.getInstance().onQueryRemindDisplay(false);
                break;
            case 66:
                UteListenerManager.getInstance().onSimpleCallback(false, 18);
                break;
            case 67:
                UteListenerManager.getInstance().onSimpleCallback(false, 19);
                break;
            case 68:
                UteListenerManager.getInstance().onSimpleCallback(false, 20);
                break;
            case 69:
                UteListenerManager.getInstance().onSimpleCallback(false, 21);
                break;
            case 70:
                UteListenerManager.getInstance().onSimpleCallback(false, 22);
                break;
            case 71:
                UteListenerManager.getInstance().onSimpleCallback(false, 23);
                break;
            case 72:
                UteListenerManager.getInstance().onSimpleCallback(false, 24);
                break;
            case 73:
                UteListenerManager.getInstance().onSimpleCallback(false, 25);
                break;
            case 74:
                UteListenerManager.getInstance().onSimpleCallback(false, 26);
                break;
            case 75:
                UteListenerManager.getInstance().onSimpleCallback(false, 27);
                break;
            case 76:
                // The camera cases are reversed: 76 reports 2 and 77 reports 1.
                UteListenerManager.getInstance().onDeviceCameraStatus(false, 2);
                break;
            case 77:
                UteListenerManager.getInstance().onDeviceCameraStatus(false, 1);
                break;
            case 78:
                // Both language cases report 0 as the value.
                UteListenerManager.getInstance().onQueryCurrentLanguage(false, 0);
                break;
            case 79:
                UteListenerManager.getInstance().onDeviceLanguageStatus(false, 0);
                break;
            case 80:
                // Both shortcut cases pass null in place of switch data.
                UteListenerManager.getInstance().onDeviceShortcutSwitch(false, null);
                break;
            case 81:
                UteListenerManager.getInstance().onDeviceShortcutSwitchStatus(false, null);
                break;
            case 82:
                // These two report a state code only, with no success flag: 2 for the SDK-to-BLE
                // direction, and 4 with a null payload for the BLE-to-SDK direction.
                UteListenerManager.getInstance().onCommonInterfaceSdkToBle(2);
                break;
            case 83:
                UteListenerManager.getInstance().onCommonInterfaceBleToSdk(4, null);
                break;
            case 84:
                // Contacts sync uses state 2 here; case 140 reports 5 through the same method.
                UteListenerManager.getInstance().onContactsSyncStatus(2);
                break;
            case 85:
                // Online watch-face states: 85 gives 1, 86 gives 3, 195 and 196 give 23, 229 gives
                // 29, 286 gives 37 and 287 gives 33.
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(1);
                break;
            case 86:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(3);
                break;
            case 87:
                // 87 passes a null state; 88 reports 1 and 89 reports 0.
                UteListenerManager.getInstance().onDeviceBt3State(false, null);
                break;
            case 88:
                UteListenerManager.getInstance().onDeviceBt3Switch(false, 1);
                break;
            case 89:
                UteListenerManager.getInstance().onDeviceBt3Switch(false, 0);
                break;
            case 90:
                // Cases 90 to 94 pass the code minus 89, so 92 gives onTodayTargetStatus(false,
                // 3); case 143 extends the series with 6.
                UteListenerManager.getInstance().onTodayTargetStatus(false, 1);
                break;
            case 91:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 2);
                break;
            case 92:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 3);
                break;
            case 93:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 4);
                break;
            case 94:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 5);
                break;
            case 95:
                // Standing-time sync has a single failure path with no sub-code.
                UteListenerManager.getInstance().onStandingTimeSyncFail();
                break;
            case 96:
                // Call-remind failures use large sub-codes: 96 gives 1000 and 97 gives 1003.
                UteListenerManager.getInstance().onCallRemindStatus(false, 1000);
                break;
            case 97:
                UteListenerManager.getInstance().onCallRemindStatus(false, 1003);
                break;
            case 98:
                // The remind type is read from stored preferences when the timeout fires, not when
                // the command started. 0 goes to onCallRemindStatus and any other value to
                // onSmsAppRemindStatus, with the type itself as the sub-code; for example a stored
                // 3 gives onSmsAppRemindStatus(false, 3).
                type = SPUtil.getInstance().getRemindMessageType();
                if (type == 0) {
                    UteListenerManager.getInstance().onCallRemindStatus(false, type);
                } else {
                    UteListenerManager.getInstance().onSmsAppRemindStatus(false, type);
                }
                break;
            case 99:
                // 99 is the mood-pressure sync failure. 100, 102, 103 and 104 pass their own code
                // as the sub-code, while 106, 107 and 108 pass 108, 110 and 111, and 298 passes
                // 112.
                UteListenerManager.getInstance().onMoodPressureSyncFail();
                break;
            case 100:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 100);
                break;
            case 101:
                // The real-time case here and the sensor case 105 call their callbacks with null,
                // so those listeners receive no data object on a timeout.
                UteListenerManager.getInstance().onMoodPressureRealTime(null);
                break;
            case 102:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 102);
                break;
            case 103:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 103);
                break;
            case 104:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 104);
                break;
            case 105:
                UteListenerManager.getInstance().onMoodPressureSensor(null);
                break;
            case 106:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 108);
                break;
            case 107:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 110);
                break;
            case 108:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 111);
                break;
            case 109:
                // SOS failures: 109 reports a count of 0, 110 a sync state of 3, 147 and 148
                // statuses 4 and 5, and 268 an empty list.
                UteListenerManager.getInstance().onQuerySosContactsCount(false, 0);
                break;
            case 110:
                UteListenerManager.getInstance().onSosContactsSync(3);
                break;
            case 111:
                // Quick-reply SMS cases 111 to 115 map to 1, 2, 4, 5 and 6, skipping 3.
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 1);
                break;
            case 112:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 2);
                break;
            case 113:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 4);
                break;
            case 114:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 5);
                break;
            case 115:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 6);
                break;
            case 116:
                // Unlike case 98, only stored types 0 and 3 are reported; any other stored type
                // reaches no listener for this timeout.
                type = SPUtil.getInstance().getRemindMessageType();
                if (type == 0) {
                    UteListenerManager.getInstance().onCallRemindStatus(false, type);
                } else if (type == 3) {
                    UteListenerManager.getInstance().onSmsAppRemindStatus(false, type);
                }
                break;
            case 117:
                // Label alarm cases are reversed: 117 reports 2 and 118 reports 1.
                UteListenerManager.getInstance().onDeviceLabelAlarmStatus(false, 2);
                break;
            case 118:
                UteListenerManager.getInstance().onDeviceLabelAlarmStatus(false, 1);
                break;
            case 119:
                // Cases 119 to 122 pass the code minus 118, giving 1 to 4.
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 1);
                break;
            case 120:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 2);
                break;
            case 121:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 3);
                break;
            case 122:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 4);
                break;
            case 123:
                // Widget cases 123 and 124 give 1 and 2.
                UteListenerManager.getInstance().onDeviceWidgetStatus(false, 1);
                break;
            case 124:
                UteListenerManager.getInstance().onDeviceWidgetStatus(false, 2);
                break;
            case 125:
                // Cases 125 to 134 map to 1, 4, 5, 7, 8, 9, 14, 15, 18 and 19, so each needs its
                // own line.
                UteListenerManager.getInstance().onCsbpStatus(false, 1);
                break;
            case 126:
                UteListenerManager.getInstance().onCsbpStatus(false, 4);
                break;
            case 127:
                UteListenerManager.getInstance().onCsbpStatus(false, 5);
                break;
            case 128:
                UteListenerManager.getInstance().onCsbpStatus(false, 7);
                break;
            case 129:
                UteListenerManager.getInstance().onCsbpStatus(false, 8);
                break;
            case 130:
                UteListenerManager.getInstance().onCsbpStatus(false, 9);
                break;
            case 131:
                UteListenerManager.getInstance().onCsbpStatus(false, 14);
                break;
            case 132:
                UteListenerManager.getInstance().onCsbpStatus(false, 15);
                break;
            case 133:
                UteListenerManager.getInstance().onCsbpStatus(false, 18);
                break;
            case 134:
                UteListenerManager.getInstance().onCsbpStatus(false, 19);
                break;
            case 135:
                // onElbpStatus is spread across the switch: 135 gives 3, 136 gives 4, 137 gives 8,
                // 141 and 142 give 11 and 12, 170 and 171 give 13 and 14, 182 to 184 give 16, 18
                // and 19, and 213 gives 20. 138 and 139 are separate sync failures.
                UteListenerManager.getInstance().onElbpStatus(false, 3);
                break;
            case 136:
                UteListenerManager.getInstance().onElbpStatus(false, 4);
                break;
            case 137:
                UteListenerManager.getInstance().onElbpStatus(false, 8);
                break;
            case 138:
                UteListenerManager.getInstance().onElbpPpgDataSyncFail();
                break;
            case 139:
                UteListenerManager.getInstance().onElbpMiddleDataSyncFail();
                break;
            case 140:
                UteListenerManager.getInstance().onContactsSyncStatus(5);
                break;
            case 141:
                UteListenerManager.getInstance().onElbpStatus(false, 11);
                break;
            case 142:
                UteListenerManager.getInstance().onElbpStatus(false, 12);
                break;
            case 143:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 6);
                break;
            case 144:
                // Activity-time sync has a single failure path.
                UteListenerManager.getInstance().onActivityTimeSyncFail();
                break;
            case 145:
                // 145 uses a no-argument failure; 146 passes state 2 first with -1 in the second
                // slot.
                UteListenerManager.getInstance().queryLocalWatchFaceFail();
                break;
            case 146:
                UteListenerManager.getInstance().setLocalWatchFaceStatus(2, -1);
                break;
            case 147:
                UteListenerManager.getInstance().onSosContactsStatus(false, 4);
                break;
            case 148:
                UteListenerManager.getInstance().onSosContactsStatus(false, 5);
                break;
            case 149:
                // Cases 149 to 151 map to 3, 1 and 2.
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 3);
                break;
            case 150:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 1);
                break;
            case 151:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 2);
                break;
            case 152:
                // 152, 154 and 155 report heart-rate statuses 6, 7 and 8, while 153 is the resting
                // heart-rate sync failure in between.
                UteListenerManager.getInstance().onHeartRateStatus(false, 6);
                break;
            case 153:
                UteListenerManager.getInstance().onHeartRateRestSyncFail();
                break;
            case 154:
                UteListenerManager.getInstance().onHeartRateStatus(false, 7);
                break;
            case 155:
                UteListenerManager.getInstance().onHeartRateStatus(false, 8);
                break;
            case 156:
                // Sports location cases 156 to 158 map to 6, 7 and 9.
                UteListenerManager.getInstance().onSportsLocation(false, 6);
                break;
            case 157:
                UteListenerManager.getInstance().onSportsLocation(false, 7);
                break;
            case 158:
                UteListenerManager.getInstance().onSportsLocation(false, 9);
                break;
            case 159:
                // Deleting an online watch face reports state 8 and no success flag.
                UteListenerManager.getInstance().onDeleteWatchFaceOnline(8);
                break;
            case 160:
                // The combined heart-rate and oxygen sync reports false with null data.
                UteListenerManager.getInstance().onSyncHeartRateAndOxygenSuccess(false, null);
                break;
            case 161:
                // Each three-case group here, 161 to 163, 164 to 166 and 167 to 169, maps to 1, 2
                // and 6 in that order on its own status method.
                UteListenerManager.getInstance().onElbsStatus(false, 1);
                break;
            case 162:
                UteListenerManager.getInstance().onElbsStatus(false, 2);
                break;
            case 163:
                UteListenerManager.getInstance().onElbsStatus(false, 6);
                break;
            case 164:
                UteListenerManager.getInstance().onElHRVStatus(false, 1);
                break;
            case 165:
                UteListenerManager.getInstance().onElHRVStatus(false, 2);
                break;
            case 166:
                UteListenerManager.getInstance().onElHRVStatus(false, 6);
                break;
            case 167:
                UteListenerManager.getInstance().onElComplexStatus(false, 1);
                break;
            case 168:
                UteListenerManager.getInstance().onElComplexStatus(false, 2);
                break;
            case 169:
                UteListenerManager.getInstance().onElComplexStatus(false, 6);
                break;
            case 170:
                UteListenerManager.getInstance().onElbpStatus(false, 13);
                break;
            case 171:
                UteListenerManager.getInstance().onElbpStatus(false, 14);
                break;
            case 172:
                UteListenerManager.getInstance().onSimpleCallback(false, 28);
                break;
            case 173:
                UteListenerManager.getInstance().onSimpleCallback(false, 29);
                break;
            case 174:
                // The QR code failure reports state 3 and no success flag.
                UteListenerManager.getInstance().onDeviceQRCodeState(3);
                break;
            case 176:
                UteListenerManager.getInstance().onEcgSyncFail();
                break;
            case 177:
                UteListenerManager.getInstance().onHeartRateStatus(false, 9);
                break;
            case 178:
                UteListenerManager.getInstance().onHeartRateStatus(false, 10);
                break;
            case 179:
                UteListenerManager.getInstance().onSimpleCallback(false, 30);
                break;
            case 180:
                UteListenerManager.getInstance().onSimpleCallback(false, 31);
                break;
            case 181:
                UteListenerManager.getInstance().onSimpleCallback(false, 32);
                break;
            case 182:
                UteListenerManager.getInstance().onElbpStatus(false, 16);
                break;
            case 183:
                UteListenerManager.getInstance().onElbpStatus(false, 18);
                break;
            case 184:
                UteListenerManager.getInstance().onElbpStatus(false, 19);
                break;
            case 185:
                // The failed version query reports an empty string rather than null.
                UteListenerManager.getInstance().onElbpAlgorithmVersion(false, "");
                break;
            case 186:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 9);
                break;
            case 187:
                UteListenerManager.getInstance().onSimpleCallback(false, 33);
                break;
            case 188:
                UteListenerManager.getInstance().onSimpleCallback(false, 36);
                break;
            case 189:
                UteListenerManager.getInstance().onSimpleCallback(false, 37);
                break;
            case 190:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 9);
                break;
            case 191:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 10);
                break;
            case 192:
                // This case reports no failure: it marks the sender as retrying and sends its last
                // command again. retrying is set before reSend so it is already true while reSend
                // runs, and the call happens while this object's lock is held. Nothing in this
                // case restarts the timer.
                WatchCommandSender sender = WatchCommandSender.getInstance();
                sender.retrying = true;
                sender.reSend(sender.lastCommand);
                break;
            case 193:
                UteListenerManager.getInstance().onHeartRateStatus(false, 11);
                break;
            case 194:
                // 194 passes a newly built WatchFaceParams with code 12, while 197 to 200, 227,
                // 228, 275 and 285 pass null with codes 19, 21, 15, 17, 25, 27, 30 and 35.
                UteListenerManager.getInstance().onWatchFaceParams(12, new WatchFaceParams());
                break;
            case 195:
            case 196:
                // 195 and 196 share one outcome.
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(23);
                break;
            case 197:
                UteListenerManager.getInstance().onWatchFaceParams(19, null);
                break;
            case 198:
                UteListenerManager.getInstance().onWatchFaceParams(21, null);
                break;
            case 199:
                UteListenerManager.getInstance().onWatchFaceParams(15, null);
                break;
            case 200:
                UteListenerManager.getInstance().onWatchFaceParams(17, null);
                break;
            case 201:
                // Prayer failures: 201, 203 and 204 report statuses 1, 4 and 7, and 202 passes
                // null info with code 2.
                UteListenerManager.getInstance().onDevicePrayerStatus(false, 1);
                break;
            case 202:
                UteListenerManager.getInstance().onDevicePrayerInfo(null, 2);
                break;
            case 203:
                UteListenerManager.getInstance().onDevicePrayerStatus(false, 4);
                break;
            case 204:
                UteListenerManager.getInstance().onDevicePrayerStatus(false, 7);
                break;
            case 205:
                // Blood sugar sub-codes are out of order: 205 and 206 give 1 and 2, 207 goes to
                // the sampling callback with null, and 208 to 212 give 7, 5, 9, 8 and 6.
                UteListenerManager.getInstance().onBloodSugarStatus(false, 1);
                break;
            case 206:
                UteListenerManager.getInstance().onBloodSugarStatus(false, 2);
                break;
            case 207:
                UteListenerManager.getInstance().onBloodSugarSampling(false, null);
                break;
            case 208:
                UteListenerManager.getInstance().onBloodSugarStatus(false, 7);
                break;
            case 209:
                UteListenerManager.getInstance().onBloodSugarStatus(false, 5);
                break;
            case 210:
                UteListenerManager.getInstance().onBloodSugarStatus(false, 9);
                break;
            case 211:
                UteListenerManager.getInstance().onBloodSugarStatus(false, 8);
                break;
            case 212:
                UteListenerManager.getInstance().onBloodSugarStatus(false, 6);
                break;
            case 213:
                UteListenerManager.getInstance().onElbpStatus(false, 20);
                break;
            case 214:
                // 214 reports a null IMEI; 215 reports module status 1.
                UteListenerManager.getInstance().onDevice4GModuleIMEI(false, null);
                break;
            case 215:
                UteListenerManager.getInstance().onDevice4GModuleStatus(false, 1);
                break;
            case 216:
                // Continuous PPG cases 216 to 218 map to 1, 3 and 4.
                UteListenerManager.getInstance().onContinuousPpgStatus(false, 1);
                break;
            case 217:
                UteListenerManager.getInstance().onContinuousPpgStatus(false, 3);
                break;
            case 218:
                UteListenerManager.getInstance().onContinuousPpgStatus(false, 4);
                break;
            case 219:
                // Cases 219 to 222 give statuses 1 to 4, and cases 281 to 284 continue with 5 to
                // 8, the code minus 276.
                UteListenerManager.getInstance().onChatGPTStatus(false, 1);
                break;
            case 220:
                UteListenerManager.getInstance().onChatGPTStatus(false, 2);
                break;
            case 221:
                UteListenerManager.getInstance().onChatGPTStatus(false, 3);
                break;
            case 222:
                UteListenerManager.getInstance().onChatGPTStatus(false, 4);
                break;
            case 223:
                // GPS failures alternate between two methods: 223 and 225 give statuses 1 and 3,
                // 224 sends notify 2 with a new EphemerisParams, and 226 sends notify 6 with null.
                UteListenerManager.getInstance().onGPSStatus(false, 1);
                break;
            case 224:
                UteListenerManager.getInstance().onGPSNotify(2, new EphemerisParams());
                break;
            case 225:
                UteListenerManager.getInstance().onGPSStatus(false, 3);
                break;
            case 226:
                UteListenerManager.getInstance().onGPSNotify(6, null);
                break;
            case 227:
                UteListenerManager.getInstance().onWatchFaceParams(25, null);
                break;
            case 228:
                UteListenerManager.getInstance().onWatchFaceParams(27, null);
                break;
            case 229:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(29);
                break;
            case 230:
                UteListenerManager.getInstance().onEcgStatus(false, 8);
                break;
            case 231:
                UteListenerManager.getInstance().onEcgStatus(false, 9);
                break;
            case 232:
                // Cases 232 to 237 query parameters 1 to 6, the code minus 231, and report 5, 1,
                // 1, an empty string, false and false as values.
                UteListenerManager.getInstance().onQueryDeviceParam(false, 1, (Object) 5);
                break;
            case 233:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 2, 1);
                break;
            case 234:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 3, 1);
                break;
            case 235:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 4, (Object) "");
                break;
            case 236:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 5, Boolean.FALSE);
                break;
            case 237:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 6, Boolean.FALSE);
                break;
            case 238:
                // Cases 238 to 243 pass the code minus 237 as the target kind, 1 to 6, each with
                // value 0.
                UteListenerManager.getInstance().onQueryTodayTarget(false, 1, 0);
                break;
            case 239:
                UteListenerManager.getInstance().onQueryTodayTarget(false, 2, 0);
                break;
            case 240:
                UteListenerManager.getInstance().onQueryTodayTarget(false, 3, 0);
                break;
            case 241:
                UteListenerManager.getInstance().onQueryTodayTarget(false, 4, 0);
                break;
            case 242:
                UteListenerManager.getInstance().onQueryTodayTarget(false, 5, 0);
                break;
            case 243:
                UteListenerManager.getInstance().onQueryTodayTarget(false, 6, 0);
                break;
            case 244:
                // The failure carries a newly built MenstrualParam instead of null; case 274
                // likewise passes an empty list for monthly data.
                UteListenerManager.getInstance().onMenstrualParam(false, new MenstrualParam());
                break;
            case 245:
                // The SMS content failure reports 0 and null content.
                UteListenerManager.getInstance().onQuerySmsContent(false, 0, null);
                break;
            case 246:
                // Heart-rate cases 246 to 248 continue the status series with 12 to 14.
                UteListenerManager.getInstance().onHeartRateStatus(false, 12);
                break;
            case 247:
                UteListenerManager.getInstance().onHeartRateStatus(false, 13);
                break;
            case 248:
                UteListenerManager.getInstance().onHeartRateStatus(false, 14);
                break;
            case 264:
                // The first case after the gap from 249 to 263 reports reply state 1.
                UteListenerManager.getInstance().onMessageReplyState(false, 1);
                break;
            case 265:
                // Cases 265 to 267 report parameters 100 to 102, each with a newly built info
                // object; 269 to 271 report 9 with null, then 8 and 7 with new objects.
                UteListenerManager.getInstance().onQueryDeviceParam(false, 100, new SedentaryRemindInfo());
                break;
            case 266:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 101, new DrinkWaterRemindInfo());
                break;
            case 267:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 102, new DoNotDisturbInfo());
                break;
            case 268:
                UteListenerManager.getInstance().onQuerySosContacts(false, new ArrayList<>());
                break;
            case 269:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 9, null);
                break;
            case 270:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 8, new BrightScreenInfo());
                break;
            case 271:
                UteListenerManager.getInstance().onQueryDeviceParam(false, 7, new WatchHeartRateReminderBean());
                break;
            case 272:
                // 272 and 273 continue the onSimpleCallback series with 39 and 40.
                UteListenerManager.getInstance().onSimpleCallback(false, 39);
                break;
            case 273:
                UteListenerManager.getInstance().onSimpleCallback(false, 40);
                break;
            case 274:
                UteListenerManager.getInstance().onMenstrualMonthData(false, new ArrayList<>());
                break;
            case 275:
                UteListenerManager.getInstance().onWatchFaceParams(30, null);
                break;
            case 276:
                // Unlike the other onSimpleCallback cases, 276 passes the command type itself as
                // the second code.
                UteListenerManager.getInstance().onSimpleCallback(false, 276);
                break;
            case 277:
                // AI watch statuses: 277 gives 1, 278 gives 2 and 280 gives 3, while 279 sends
                // notify 3 with null.
                UteListenerManager.getInstance().onAIWatchStatus(false, 1);
                break;
            case 278:
                UteListenerManager.getInstance().onAIWatchStatus(false, 2);
                break;
            case 279:
                UteListenerManager.getInstance().onAIWatchNotify(3, null);
                break;
            case 280:
                UteListenerManager.getInstance().onAIWatchStatus(false, 3);
                break;
            case 281:
                UteListenerManager.getInstance().onChatGPTStatus(false, 5);
                break;
            case 282:
                UteListenerManager.getInstance().onChatGPTStatus(false, 6);
                break;
            case 283:
                UteListenerManager.getInstance().onChatGPTStatus(false, 7);
                break;
            case 284:
                UteListenerManager.getInstance().onChatGPTStatus(false, 8);
                break;
            case 285:
                UteListenerManager.getInstance().onWatchFaceParams(35, null);
                break;
            case 286:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(37);
                break;
            case 287:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(33);
                break;
            case 288:
                // The OTA failure carries a newly built JLOtaStateInfo.
                UteListenerManager.getInstance().onJLOtaStateInfo(false, new JLOtaStateInfo());
                break;
            case 289:
                // 289 gives onSimpleCallback code 41.
                UteListenerManager.getInstance().onSimpleCallback(false, 41);
                break;
            case 290:
                UteListenerManager.getInstance().onDietHealthStatus(false, 1);
                break;
            case 291:
                // The audio, password, music and device-size cases, 291, 292 and 315 to 320, all
                // report state 3 with an empty object, an empty string or 0L.
                UteListenerManager.getInstance().onAudioFileNames(3, new AudioFileNamesInfo());
                break;
            case 292:
                UteListenerManager.getInstance().onAudioFileData(3, new AudioFileDataInfo());
                break;
            case 294:
                // Health analysis cases 294 and 295 give 1 and 2.
                UteListenerManager.getInstance().onHealthAnalysisStatus(false, 1);
                break;
            case 295:
                UteListenerManager.getInstance().onHealthAnalysisStatus(false, 2);
                break;
            case 296:
                // Calendar reminder failures are 296, 299 and 314, giving 1, 2 and 3 with null
                // data.
                UteListenerManager.getInstance().onCalenderReminderStatus(false, 1, null);
                break;
            case 297:
                UteListenerManager.getInstance().onOxygenStatus(false, 8);
                break;
            case 298:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 112);
                break;
            case 299:
                UteListenerManager.getInstance().onCalenderReminderStatus(false, 2, null);
                break;
            case 300:
                UteListenerManager.getInstance().onSleepAlarmClock(false, 1, null);
                break;
            case 301:
                // 301 and 302 report account statuses 1 and 2 with null data.
                UteListenerManager.getInstance().onHonorAccountStatus(false, 1, null);
                break;
            case 302:
                UteListenerManager.getInstance().onHonorAccountStatus(false, 2, null);
                break;
            case 305:
                UteListenerManager.getInstance().onAppQuickReplyStatus(false, 1, null);
                break;
            case 309:
                // 309 is the HRV sync failure; 310 to 313 pass the code minus 303, giving
                // automatic HRV statuses 7 to 10.
                UteListenerManager.getInstance().onElHRVSyncFail();
                break;
            case 310:
                UteListenerManager.getInstance().onAutoHRVStatus(false, 7, null);
                break;
            case 311:
                UteListenerManager.getInstance().onAutoHRVStatus(false, 8, null);
                break;
            case 312:
                UteListenerManager.getInstance().onAutoHRVStatus(false, 9, null);
                break;
            case 313:
                UteListenerManager.getInstance().onAutoHRVStatus(false, 10, null);
                break;
            case 314:
                UteListenerManager.getInstance().onCalenderReminderStatus(false, 3, null);
                break;
            case 315:
            case 316:
                UteListenerManager.getInstance().onAudioPasswordState(3, new AudioPasswordInfo());
                break;
            case 317:
                UteListenerManager.getInstance().onMusicFileNames(3, new MusicFileNamesInfo());
                break;
            case 318:
                UteListenerManager.getInstance().onDeleteMusicFileName(3, "");
                break;
            case 319:
            case 320:
                UteListenerManager.getInstance().onDeviceSize(3, 0L);
                break;
            // Unknown command types are dropped without a callback, so the retryCount log line is
            // the only trace of their timeout.
            default:
                break;
        }
    }


}
