// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.ActivityTimeInfo;
import com.yc.utesdk.bean.AudioFileDataInfo;
import com.yc.utesdk.bean.AudioFileNamesInfo;
import com.yc.utesdk.bean.AudioPasswordInfo;
import com.yc.utesdk.bean.BodyInfo;
import com.yc.utesdk.bean.BreatheInfo;
import com.yc.utesdk.bean.Device4GModuleInfo;
import com.yc.utesdk.bean.DeviceBt3StateInfo;
import com.yc.utesdk.bean.EcgInfo;
import com.yc.utesdk.bean.ElbpContinuousPpgDataInfo;
import com.yc.utesdk.bean.ElbpPpgDataInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.JLOtaStateInfo;
import com.yc.utesdk.bean.MenstrualParam;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MusicFileNamesInfo;
import com.yc.utesdk.bean.ReplySmsInfo;
import com.yc.utesdk.bean.SosCallInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.TemperatureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's callback hub: the packet handlers report every device event here, and each event goes
 * to the listener set for it through UteBleConnection. Events that no listener type of the project
 * declares have no receiver.
 */
public class UteListenerManager {
    private static UteListenerManager instance;

    public static synchronized UteListenerManager getInstance() {
        if (instance == null) {
            instance = new UteListenerManager();
        }
        return instance;
    }

    public BleConnectStateListener connectStateListener;
    public CallSmsAppRemindListener callSmsAppRemindListener;
    public DeviceAlarmListener deviceAlarmListener;
    public DeviceBatteryListener deviceBatteryListener;
    public DeviceFirmwareVersionListener deviceFirmwareVersionListener;
    public DeviceShortcutSwitchListener deviceShortcutSwitchListener;
    public HeartRateChangeListener heartRateChangeListener;
    public MultiSportsListener multiSportsListener;
    public OxygenChangeListener oxygenChangeListener;
    public SimpleCallbackListener simpleCallbackListener;
    public SleepChangeListener sleepChangeListener;
    public StepChangeListener stepChangeListener;
    public WatchFaceCustomListener watchFaceCustomListener;
    public WatchFaceOnlineListener watchFaceOnlineListener;

    public <T> void onAIWatchNotify(int type, T t) {
    }

    public void onAIWatchStatus(boolean success, int value) {
    }

    public void onActivityTimeSyncFail() {
    }

    public void onActivityTimeSyncSuccess(List<ActivityTimeInfo> list) {
    }

    public void onActivityTimeSyncing() {
    }

    public <T> void onAppQuickReplyStatus(boolean success, int type, T t) {
    }

    public void onAudioFileData(int value, AudioFileDataInfo audioFileDataInfo) {
    }

    public void onAudioFileName(int value, String text) {
    }

    public void onAudioFileNames(int value, AudioFileNamesInfo audioFileNamesInfo) {
    }

    public void onAudioPasswordState(int value, AudioPasswordInfo audioPasswordInfo) {
    }

    public <T> void onAutoHRVStatus(boolean success, int type, T t) {
    }

    public void onBatteryChange(int value, int value2) {
        if (deviceBatteryListener != null) {
            deviceBatteryListener.onBatteryChange(value, value2);
        }
    }

    public void onBleOtaStateChange(int value, int value2) {
    }

    public void onBloodPressureStatus(boolean success, int value) {
    }

    public void onBloodPressureSyncFail() {
    }

    public <T> void onBloodSugarSampling(boolean success, T t) {
    }

    public void onBloodSugarStatus(boolean success, int value) {
    }

    public void onBlutoothDisconnectReminder(boolean success, int value) {
    }

    public void onBodyFatStatus(boolean success, int value) {
    }

    public void onBreathingRateStatus(boolean success, int value) {
    }

    public void onBreathingRateSyncFail() {
    }

    public <T> void onCalenderReminderStatus(boolean success, int type, T t) {
    }

    public void onCallRemindStatus(boolean success, int value) {
        if (callSmsAppRemindListener != null) {
            callSmsAppRemindListener.onCallRemindStatus(success, value);
        }
    }

    public void onChatGPTStatus(boolean success, int value) {
    }

    public void onCommonInterfaceBleToSdk(int status, byte[] data) {
    }

    public void onCommonInterfaceSdkToBle(int value) {
    }

    public void onConnecteStateChange(int value) {
        if (connectStateListener != null) {
            connectStateListener.onConnecteStateChange(value);
        }
    }

    public void onContactsSyncStatus(int value) {
    }

    public void onContinuousPpgStatus(boolean success, int value) {
    }

    public void onCsbpStatus(boolean success, int value) {
    }

    public void onDeleteMusicFileName(int value, String text) {
    }

    public void onDeleteWatchFaceOnline(int value) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onDeleteWatchFaceOnline(value);
        }
    }

    public void onDevice4GModuleIMEI(boolean success, Device4GModuleInfo info) {
    }

    public void onDevice4GModuleStatus(boolean success, int value) {
    }

    public void onDeviceAlarmStatus(boolean success, int value) {
        if (deviceAlarmListener != null) {
            deviceAlarmListener.onDeviceAlarmStatus(success, value);
        }
    }

    public void onDeviceBt3State(boolean success, DeviceBt3StateInfo info) {
    }

    public void onDeviceBt3Switch(boolean success, int value) {
    }

    public void onDeviceCameraStatus(boolean success, int value) {
    }

    public void onDeviceLabelAlarmStatus(boolean success, int value) {
    }

    public void onDeviceLanguageStatus(boolean success, int value) {
    }

    public void onDeviceMusicStatus(boolean success, int value) {
    }

    public <T> void onDevicePrayerInfo(T info, int status) {
    }

    public void onDevicePrayerStatus(boolean success, int value) {
    }

    public void onDeviceQRCodeState(int value) {
    }

    public void onDeviceShortcutSwitch(boolean success, byte[] data) {
        if (deviceShortcutSwitchListener != null) {
            deviceShortcutSwitchListener.onDeviceShortcutSwitch(success, data);
        }
    }

    public void onDeviceShortcutSwitchStatus(boolean success, byte[] data) {
        if (deviceShortcutSwitchListener != null) {
            deviceShortcutSwitchListener.onDeviceShortcutSwitchStatus(success, data);
        }
    }

    public void onDeviceSize(int status, long size) {
    }

    public void onDeviceWidgetStatus(boolean success, int value) {
    }

    public void onDietHealthNotify(int value, int value2) {
    }

    public void onDietHealthStatus(boolean success, int value) {
    }

    public void onEcgStatus(boolean success, int value) {
    }

    public void onEcgSyncFail() {
    }

    public void onElComplexStatus(boolean success, int value) {
    }

    public void onElHRVStatus(boolean success, int value) {
    }

    public void onElHRVSyncFail() {
    }

    public void onElbpAlgorithmVersion(boolean success, String text) {
    }

    public void onElbpMiddleDataSyncFail() {
    }

    public void onElbpPpgDataSyncFail() {
    }

    public void onElbpStatus(boolean success, int value) {
    }

    public void onElbsStatus(boolean success, int value) {
    }

    public <T> void onGPSNotify(int type, T t) {
    }

    public void onGPSStatus(boolean success, int value) {
    }

    public void onHealthAnalysisNotify(int value) {
    }

    public void onHealthAnalysisStatus(boolean success, int value) {
    }

    public void onHeartRateRealTime(HeartRateInfo heartRateInfo) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRealTime(heartRateInfo);
        }
    }

    public void onHeartRateRestSyncFail() {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRestSyncFail();
        }
    }

    public void onHeartRateStatus(boolean success, int value) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateStatus(success, value);
        }
    }

    public void onHeartRateSyncFail() {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateSyncFail();
        }
    }

    public void onHeartRateSyncSuccess(List<HeartRateInfo> list) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateSyncSuccess(list);
        }
    }

    public <T> void onHomeostasisStatus(boolean success, int type, T t) {
    }

    public <T> void onHonorAccountStatus(boolean success, int type, T t) {
    }

    public void onJLOtaSecondStage(boolean success) {
    }

    public void onJLOtaStateInfo(boolean success, JLOtaStateInfo jLOtaStateInfo) {
    }

    public void onMenstrualMonthData(boolean success, List<Integer> list) {
    }

    public void onMenstrualParam(boolean success, MenstrualParam menstrualParam) {
    }

    public void onMessageReplyState(boolean success, int value) {
    }

    public void onMoodPressureRealTime(MoodPressureFatigueInfo info) {
    }

    public <T> void onMoodPressureSensor(T t) {
    }

    public void onMoodPressureStatus(boolean success, int value) {
    }

    public void onMoodPressureSyncFail() {
    }

    public void onMultiSportTargetStatus(boolean success, int value) {
    }

    public void onMultiSportsStatus(boolean success, int value, int value2) {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsStatus(success, value, value2);
        }
    }

    public void onMultiSportsSyncFail() {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsSyncFail();
        }
    }

    public void onMusicFileNames(int value, MusicFileNamesInfo musicFileNamesInfo) {
    }

    public void onOxygenStatus(boolean success, int value) {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenStatus(success, value);
        }
    }

    public void onOxygenSyncFail() {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenSyncFail();
        }
    }

    public void onQueryCurrentLanguage(boolean success, int value) {
    }

    public <T> void onQueryDeviceParam(boolean success, int type, T t) {
    }

    public void onQueryRemindDisplay(boolean success) {
        if (callSmsAppRemindListener != null) {
            callSmsAppRemindListener.onQueryRemindDisplay(success);
        }
    }

    public void onQuerySmsContent(boolean success, int type, List<ReplySmsInfo> list) {
    }

    public void onQuerySosContacts(boolean success, List<SosCallInfo> list) {
    }

    public void onQuerySosContactsCount(boolean success, int value) {
    }

    public void onQuerySportsMode(boolean success, int value, int value2) {
        if (multiSportsListener != null) {
            multiSportsListener.onQuerySportsMode(success, value, value2);
        }
    }

    public void onQuerySportsModeList(boolean success, int status, int count, List<SportsModeInfo> list) {
        if (multiSportsListener != null) {
            multiSportsListener.onQuerySportsModeList(success, status, count, list);
        }
    }

    public void onQueryTodayTarget(boolean success, int value, int value2) {
    }

    public void onQuickReplySmsStatus(boolean success, int value) {
    }

    public void onSetSportsModeList(boolean success) {
        if (multiSportsListener != null) {
            multiSportsListener.onSetSportsModeList(success);
        }
    }

    public void onSimpleCallback(boolean success, int value) {
        if (simpleCallbackListener != null) {
            simpleCallbackListener.onSimpleCallback(success, value);
        }
    }

    public <T> void onSleepAlarmClock(boolean success, int status, T t) {
        if (sleepChangeListener != null) {
            sleepChangeListener.onSleepAlarmClock(success, status, t);
        }
    }

    public void onSleepSyncFail() {
        if (sleepChangeListener != null) {
            sleepChangeListener.onSleepSyncFail();
        }
    }

    public void onSmsAppRemindStatus(boolean success, int value) {
        if (callSmsAppRemindListener != null) {
            callSmsAppRemindListener.onSmsAppRemindStatus(success, value);
        }
    }

    public void onSosContactsStatus(boolean success, int value) {
    }

    public void onSosContactsSync(int value) {
    }

    public void onSportsLocation(boolean success, int value) {
        if (multiSportsListener != null) {
            multiSportsListener.onSportsLocation(success, value);
        }
    }

    public void onStandingTimeSyncFail() {
    }

    public void onStepChange(StepOneDayAllInfo stepOneDayAllInfo) {
        if (stepChangeListener != null) {
            stepChangeListener.onStepChange(stepOneDayAllInfo);
        }
    }

    public void onStepSyncFail() {
        if (stepChangeListener != null) {
            stepChangeListener.onStepSyncFail();
        }
    }

    public void onStepSyncSuccess(List<StepOneDayAllInfo> list) {
        if (stepChangeListener != null) {
            stepChangeListener.onStepSyncSuccess(list);
        }
    }

    public void onStepSyncing() {
        if (stepChangeListener != null) {
            stepChangeListener.onStepSyncing();
        }
    }

    public void onSyncAudioFileProgress(int value, long value2) {
    }

    public <T> void onSyncHeartRateAndOxygenSuccess(boolean success, T t) {
    }

    public void onTemperatureStatus(boolean success, int value) {
    }

    public void onTemperatureSyncFail() {
    }

    public void onTodayTargetStatus(boolean success, int value) {
    }

    public void onWatchFaceOnlineProgress(int value) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineProgress(value);
        }
    }

    public void onWatchFaceOnlineStatus(int value) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineStatus(value);
        }
    }

    public void onWatchFaceCustomStatus(int value) {
        if (watchFaceCustomListener != null) {
            watchFaceCustomListener.onWatchFaceCustomStatus(value);
        }
    }

    public <T> void onWatchFaceParams(int status, T t) {
        if (watchFaceCustomListener != null) {
            watchFaceCustomListener.onWatchFaceParams(status, t);
        }
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceParams(status, t);
        }
    }

    public void queryDeviceBatteryFail() {
        if (deviceBatteryListener != null) {
            deviceBatteryListener.queryDeviceBatteryFail();
        }
    }

    public void queryDeviceBatterySuccess(int value) {
        if (deviceBatteryListener != null) {
            deviceBatteryListener.queryDeviceBatterySuccess(value);
        }
    }

    public void queryDeviceDspVersionFail() {
    }

    public void queryDeviceDspVersionSuccess(String text) {
    }

    public void queryDeviceUiVersionFail() {
    }

    public void queryDeviceUiVersionSuccess(String text) {
    }

    public void queryFirmwareVersionFail() {
        if (deviceFirmwareVersionListener != null) {
            deviceFirmwareVersionListener.queryFirmwareVersionFail();
        }
    }

    public void queryFirmwareVersionSuccess(String text) {
        if (deviceFirmwareVersionListener != null) {
            deviceFirmwareVersionListener.queryFirmwareVersionSuccess(text);
        }
    }

    public void queryLocalWatchFaceFail() {
    }

    public void setLocalWatchFaceStatus(int value, int value2) {
    }

    // Entries of the SDK's own posted runnables (obfuscated names kept as the callers use them).
    public void uterkdo(HeartRateInfo info) {
        onHeartRateRealTime(info);
    }

    public void uterkdo(MoodPressureFatigueInfo info) {
        onMoodPressureRealTime(info);
    }

    public void uterkdo(TemperatureInfo info) {
    }

    public void uterkdo(BodyInfo info) {
    }

    public void uterkdo(BreatheInfo info) {
    }

    public void uterkdo(ElbpPpgDataInfo info) {
    }

    public void uterkdo(ElbpContinuousPpgDataInfo info) {
    }

    public void uterkdo(EcgInfo info) {
    }

    public void uterkdo(ArrayList list) {
    }

    public void uterkfor(List list) {
    }

    public void uterkfor(String text) {
    }

    public void uterkfor(int value) {
    }

    public void uterkif(List list) {
    }

    public void uterkif(boolean value) {
    }

    public void uterkint() {
    }

    public void uterkint(List list) {
    }

    public void uterkint(String text) {
    }

    public void uterkgoto(List list) {
    }

    public void uterkclass(List list) {
    }

    public void uterkbyte(List list) {
    }

    public void uterkbreak(List list) {
    }

    public void uterktry(List list) {
    }

    public void uterkvoid(List list) {
    }
}
