/*
 * init subscribes once to the SDK's link states with this object as listener, and onStateChanged
 * maps each state by ordinal for the dispatcher, tagged with the last connected address. A sync is
 * guarded by the syncing flag: setSyncProgressListener stores the listener and posts the start
 * task only when the flag flips on, and onSuccess or onFailed clears the flag and uses the
 * listener once. Each record callback reports its list to WatchDataReporter, then forwards one
 * reading to the matching listener. Alarm, interval and name requests read the watch's current
 * settings first and write back an edited copy.
 */
package app.device.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.config.HealthConfigPacket;
import com.htsmart.wristband2.bean.config.WarnHeartRateConfig;
import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;
import com.selbedex.crabapple.iot.watch.WatchConnectionStateListener;
import com.selbedex.crabapple.iot.watch.WatchDataReporter;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.iot.watch.WatchSyncDataCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ai.session.CallbackTask;
import app.task2.WorkerTaskRunnable;
import app.ui.DateUtils;
import app.ui.MmkvHolder;
import device.sync.AddressGatedConnectionListener;
import device.sync.AlarmData;
import device.sync.BatteryLevelListener;
import device.sync.BloodPressureSyncListener;
import device.sync.ConnectionState;
import device.sync.DeviceDataDispatcher;
import device.sync.DeviceSdkAdapter;
import device.sync.DeviceSyncCallback;
import device.sync.HealthWarningModel;
import device.sync.HeartRateReading;
import device.sync.HeartRateSyncListener;
import device.sync.OxygenReading;
import device.sync.OxygenSyncListener;
import device.sync.ProgressCallback;
import device.sync.ResultCallback;
import device.sync.SleepSyncListener;
import device.sync.StepSyncListener;
import device.sync.TemperatureReading;
import device.sync.TemperatureSyncListener;
import device.sync.WatchBloodPressureData;
import healthdata.BloodPressureMeasureRecord;
import healthdata.BloodPressureRecord;
import healthdata.DateRecord;
import healthdata.DeviceInfo;
import healthdata.EcgRecord;
import healthdata.HeartRateRecord;
import healthdata.OxygenRecord;
import healthdata.RecordBatch;
import healthdata.RespiratoryRateRecord;
import healthdata.SleepRecord;
import healthdata.SportRecord;
import healthdata.StepRecord;
import healthdata.TemperatureRecord;
import healthdata.TimedRecord;
import healthdata.ValueEntry;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * The type-4 watch's adapter in DeviceHub (the HTSmart wristband SDK through WatchSdkManager):
 * it connects the watch, hands the link's states to the hub's dispatcher and answers the hub's
 * requests (scan, battery, find, alarm, heart-rate warning and interval, name, unbind). The watch's
 * pages (alarms, contacts, health monitor, screen display) talk to WatchSdkManager themselves.
 * The watch's sync, asked for by the health tab's refresh: after the watch leaves sleep monitoring,
 * the history sync is started once the watch is connected and no longer busy (UiTaskRunnable
 * action 2 retries every 800 ms); its records are reported to the server as they arrive and handed to
 * the health tab's sync listeners, and the whole sync counts as the refresh's four steps.
 * The per-address bind flag of a watch is kept in MMKV.
 */
public class WatchConnectionManager implements DeviceSdkAdapter, WatchConnectionStateListener, WatchSyncDataCallback {
    /** The health tab's refresh counts four steps (steps, sleep, heart rate, oxygen); the watch's one sync holds them all. */
    private static final int SYNC_STEPS = 4;
    /**
     * The sync start task and the scan timeout are posted here, so both run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in setSyncProgressListener and cleared only in onSuccess and onFailed, so a request made
     * while a sync runs just swaps the listener and starts nothing new.
     */
    public final AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Used only once: notifySyncFail and onSuccess null it before calling it, so a late second
     * result can't reach the same listener twice.
     */
    public ProgressCallback syncProgressListener;
    /**
     * Hears levels from queryDeviceBattery; setConnectionListener sets it, and removeScanListener
     * clears it only for the same object.
     */
    public BatteryLevelListener batteryListener;
    public DeviceDataDispatcher connectionListener;
    /**
     * Kept so that init subscribes only once; a later init finds it set and skips subscribing.
     */
    public Disposable stateSubscription;
    /**
     * The last address passed to connect. It tags state reports and server reports, and
     * isConnected compares against it.
     */
    public String deviceAddress;
    public StepSyncListener stepSyncListener;
    public HeartRateSyncListener heartRateSyncListener;
    public OxygenSyncListener oxygenSyncListener;
    public TemperatureSyncListener temperatureSyncListener;
    public BloodPressureSyncListener bloodPressureSyncListener;

    @Override
    public void init(Context context) {
        // Set from the application context on every init, so no Activity is kept in the static.
        WristbandApplication.application = (Application) context.getApplicationContext();
        if (stateSubscription == null) {
            stateSubscription = WatchSdkManager.observeConnectionState(this);
        }
    }

    @Override
    public void connect(String address) {
        deviceAddress = address;
        WatchSdkManager.connect(address);
    }

    @Override
    public void onStateChanged(com.htsmart.wristband2.bean.ConnectionState state) {
        // Read into a local, so a dispatcher cleared between the check and the call can't be
        // called as null.
        DeviceDataDispatcher listener = connectionListener;
        if (listener != null) {
            // The SDK's state and device.sync.ConnectionState are matched by ordinal, so both must
            // list the same states in the same order; SDK ordinal 2 becomes values()[2].
            listener.onDeviceData(ConnectionState.values()[state.ordinal()], deviceAddress);
        }
    }

    @Override
    public void onError(Throwable error) {
        WatchSdkManager.logError("connectionState", error);
    }

    @Override
    public void setDataDispatcher(DeviceDataDispatcher dispatcher) {
        this.connectionListener = dispatcher;
    }

    @Override
    public boolean isConnected(String address) {
        // A null address asks only whether the watch is linked. Otherwise the address must also
        // match deviceAddress, with letter case ignored.
        return WatchSdkManager.INSTANCE.isConnected() && (address == null || address.equalsIgnoreCase(deviceAddress));
    }

    @Override
    public String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * Both address setters go through connect, so setting either one also starts a connection.
     */
    @Override
    public void setDeviceAddress(String address) {
        connect(address);
    }

    @Override
    public void setPairedAddress(String address) {
        connect(address);
    }

    @Override
    public void disconnect() {
        WatchSdkManager.disconnect();
    }

    @Override
    public void release() {
        // Release only disconnects; stateSubscription stays set, so a later init won't subscribe
        // again.
        disconnect();
    }

    @Override
    public boolean isBusy() {
        // Busy is the SDK's own syncing flag, not this class's syncing field.
        return WatchSdkManager.isSyncingData();
    }

    /**
     * A failure reports a total of 0 steps; the listener is cleared first, so it hears this at
     * most once.
     */
    public void notifySyncFail() {
        ProgressCallback listener = this.syncProgressListener;
        this.syncProgressListener = null;
        if (listener != null) {
            listener.onTotalCount(0);
        }
    }

    /**
     * Hands this object to the SDK as its sync callback, so the data methods below and onSuccess
     * or onFailed receive the results.
     */
    public void registerSyncCallback() {
        WatchSdkManager.syncData(this);
    }

    @Override
    public void setSyncProgressListener(ProgressCallback listener) {
        // The newest listener always replaces the old one, even during a sync, so it is the one
        // that hears the result.
        this.syncProgressListener = listener;
        // Only the caller that flips false to true posts the start task: two refreshes in a row
        // post one task, and the second listener gets the result.
        if (this.syncing.compareAndSet(false, true)) {
            this.handler.post(new CallbackTask(3, this));
        }
    }

    @Override
    public void stopSync() {
        // Only drops the listener; syncing stays set until onSuccess or onFailed, so a new request
        // before then posts no new start.
        this.syncProgressListener = null;
    }

    @Override
    public void onSuccess() {
        // Cleared before the listener runs, so a listener that asks for another sync can start
        // one.
        this.syncing.set(false);
        ProgressCallback listener = this.syncProgressListener;
        this.syncProgressListener = null;
        if (listener != null) {
            // All 4 steps are reported done at once, then a total of 4; a failure reports a total
            // of 0 instead.
            listener.onProgress(SYNC_STEPS, SYNC_STEPS);
            listener.onTotalCount(SYNC_STEPS);
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        this.syncing.set(false);
        notifySyncFail();
    }

    /** Today's records make the day's steps, calories and distance (metres, handed on in km) for the step listener. */
    @Override
    public void onStepData(List<? extends StepRecord> list) {
        // Every record goes to the server; only today's records feed the step listener.
        WatchDataReporter.INSTANCE.reportStepList(deviceAddress, (List<StepRecord>) list);
        DeviceInfo today = new DeviceInfo();
        for (StepRecord record : list) {
            // A record is summed only when its normalized timestamp falls today: two records today
            // with 1200 and 800 steps give 2000 steps.
            if (DateUtils.isToday(WatchDataReporter.normalizeTimestamp(record.timestamp))) {
                today.steps += record.steps;
                today.calories += record.calories;
                today.distance += record.distance;
            }
        }
        // Called even when no record is from today, so the listener then hears the values of a
        // fresh DeviceInfo.
        showTodayTotal(today);
    }

    @Override
    public void onTodayTotalData(DeviceInfo deviceInfo) {
        WatchDataReporter.INSTANCE.reportTodayTotal(deviceAddress, deviceInfo);
        showTodayTotal(deviceInfo);
    }

    public void showTodayTotal(DeviceInfo today) {
        if (stepSyncListener != null) {
            // The argument order is calories, kilometres, steps; 2500 metres becomes 2.5.
            stepSyncListener.onStepSyncSuccess(today.calories, today.distance / 1000f, today.steps);
        }
    }

    /** The latest reading of each kind (the last one above zero) reaches its listener, as each ring's sync hands on its own. */
    @Override
    public void onHeartRateData(List<? extends HeartRateRecord> list) {
        WatchDataReporter.INSTANCE.reportHeartRateList(deviceAddress, (List<HeartRateRecord>) list);
        // Picks the last record with bpm above zero: for bpm 72 then 0, it sends 72. A list with
        // no record above zero sends nothing.
        HeartRateRecord record = CollectionsKt.lastOrNull(list, r -> r.bpm > 0);
        if (heartRateSyncListener != null && record != null) {
            heartRateSyncListener.onHeartRateData(new HeartRateReading(record.bpm, WatchDataReporter.normalizeTimestamp(record.timestamp)));
        }
    }

    @Override
    public void onOxygenData(List<? extends OxygenRecord> list) {
        WatchDataReporter.INSTANCE.reportOxygenList(deviceAddress, (List<OxygenRecord>) list);
        OxygenRecord record = CollectionsKt.lastOrNull(list, r -> r.spo2 > 0);
        if (oxygenSyncListener != null && record != null) {
            oxygenSyncListener.onOxygenData(new OxygenReading(record.spo2, WatchDataReporter.normalizeTimestamp(record.timestamp)));
        }
    }

    @Override
    public void onBloodPressureData(List<? extends BloodPressureRecord> list) {
        WatchDataReporter.INSTANCE.reportBloodPressureList(deviceAddress, (List<BloodPressureRecord>) list);
        // Both systolic and diastolic must be above zero, or the record is skipped.
        BloodPressureRecord record = CollectionsKt.lastOrNull(list, r -> r.systolic > 0 && r.diastolic > 0);
        if (bloodPressureSyncListener != null && record != null) {
            bloodPressureSyncListener.onBloodPressureData(new WatchBloodPressureData(record.systolic, record.diastolic, WatchDataReporter.normalizeTimestamp(record.timestamp)));
        }
    }

    @Override
    public void onTemperatureData(List<? extends TemperatureRecord> list) {
        WatchDataReporter.INSTANCE.reportTemperatureList(deviceAddress, (List<TemperatureRecord>) list);
        // Filtered on bodyTemp; the reading also carries the record's temperature field.
        TemperatureRecord record = CollectionsKt.lastOrNull(list, r -> r.bodyTemp > 0);
        if (temperatureSyncListener != null && record != null) {
            temperatureSyncListener.onTemperature(new TemperatureReading(WatchDataReporter.normalizeTimestamp(record.timestamp), record.bodyTemp, record.temperature));
        }
    }

    /**
     * These kinds are neither reported nor forwarded by this adapter.
     */
    @Override public void onRawData(RecordBatch rawData) { }
    @Override public void onSportData(List<? extends SportRecord> list) { }
    @Override public void onSleepData(List<? extends SleepRecord> list) { }
    @Override public void onHeartRateMeasureData(List<? extends HeartRateRecord> list) { }
    @Override public void onPressureData(List<? extends ValueEntry> list) { }
    @Override public void onBloodPressureMeasureData(List<? extends BloodPressureMeasureRecord> list) { }
    @Override public void onOxygenMeasureData(List<? extends OxygenRecord> list) { }
    @Override public void onRespiratoryRateData(List<? extends RespiratoryRateRecord> list) { }
    @Override public void onEcgData(EcgRecord ecgData) { }
    @Override public void onGpsData(List<? extends TimedRecord> list) { }
    @Override public void onGameData(List<? extends DateRecord> list) { }

    @Override
    public void startScan(DeviceSyncCallback handler) {
        WatchSdkManager.startScan(new WatchScanResultAdapter(handler, new LinkedHashSet()));
        // The handler argument here is the scan callback; this.handler is the main-thread Handler
        // that runs the WorkerTaskRunnable after 10 seconds.
        this.handler.postDelayed(new WorkerTaskRunnable(3, handler), 10000L);
    }

    @Override
    public void stopScan() {
        WatchSdkManager.stopScan();
    }

    /** The battery listener hears the level when it is set on a linked watch and whenever it is queried. */
    @Override
    public void setConnectionListener(AddressGatedConnectionListener listener) {
        this.batteryListener = listener;
        // Only a linked watch is queried, so a listener set while the watch is offline waits for a
        // later query.
        if (isConnected(null)) {
            queryDeviceBattery();
        }
    }

    @Override
    public void removeScanListener(BatteryLevelListener listener) {
        // Compared by identity, so removing a different listener leaves the current one in place.
        if (this.batteryListener == listener) {
            this.batteryListener = null;
        }
    }

    @Override
    public void queryDeviceBattery() {
        WatchSdkManager.requestBattery(battery -> {
            // The listener is read when the answer arrives, not when the query is sent. No failure
            // handler is given.
            BatteryLevelListener listener = this.batteryListener;
            if (listener != null) {
                listener.onBatteryLevel(battery.level);
            }
            return Unit.INSTANCE;
        }, null);
    }

    @Override
    public void makeDeviceVibration(int count) {
        // The count is ignored; the watch is asked to find itself once.
        WatchSdkManager.findWristband();
    }

    /** The alarm of the same index is replaced (opType 2: removed) in the watch's list. */
    @Override
    public void setAlarm(AlarmData alarm, ResultCallback<Boolean> callback) {
        WatchSdkManager.requestAlarmList(list -> {
            // The edit works on a copy of the fetched list, which is then written to the watch
            // whole.
            List<WristbandAlarm> alarms = new ArrayList<>(list);
            CollectionsKt.removeAll(alarms, new AlarmMatchPredicate(alarm));
            // For opType 2 only the matched alarm is removed; any other opType adds the new alarm
            // after the removal, so adding and editing both replace it.
            if (alarm.opType != 2) {
                WristbandAlarm set = new WristbandAlarm();
                set.b = alarm.index;
                set.f = alarm.hour;
                set.g = alarm.minute;
                set.h = alarm.repeat;
                set.i = alarm.isOpen;
                set.a();
                alarms.add(set);
            }
            // A failure either in fetching or in writing the list reaches the callback as false.
            WatchSdkManager.setAlarmList(alarms, new BooleanTrueAction(callback), new BooleanFalseErrorHandler(callback));
            return Unit.INSTANCE;
        }, new BooleanFalseErrorHandler(callback));
    }

    /** The watch warns on heart rate (type 1) only. */
    @Override
    public void setHealthWarning(HealthWarningModel model, ResultCallback<Boolean> callback) {
        // Any other type answers false at once, without a call to the watch.
        if (model.type != 1) {
            callback.onResult(false);
            return;
        }
        // Four bytes: high switch, high limit, low switch, low limit. For high on at 120 and low
        // off at 50, this gives 1, 120, 0, 50.
        WarnHeartRateConfig config = new WarnHeartRateConfig(new byte[]{(byte) (model.tooHighToggle ? 1 : 0), (byte) model.tooHighValue,
                (byte) (model.tooLowToggle ? 1 : 0), (byte) model.tooLowValue});
        WatchSdkManager.setWarnHeartRateConfig(config, new HeartRateWarningSuccessAction(callback), new HeartRateWarningErrorHandler(callback));
    }

    /** Heart rate is measured every count minutes: the interval of the watch's health monitor setting. */
    @Override
    public void startHeartRate(int count, BraceletHeartRateCallback callback) {
        WatchSdkManager.requestWristbandConfig(config -> {
            HealthConfigPacket packet = new HealthConfigPacket();
            // The first 5 bytes of the current config are kept, so the watch's other health
            // settings stay unchanged.
            System.arraycopy(config.packet.bytes, 0, packet.data, 0, 5);
            // The interval goes big-endian into bytes 5 and 6: 30 gives 0x00, 0x1E, and 300 gives
            // 0x01, 0x2C.
            packet.data[5] = (byte) (count >> 8);
            packet.data[6] = (byte) count;
            WatchSdkManager.setHealthyConfig(packet, new HeartRateIntervalSuccessAction(callback), new HeartRateIntervalErrorHandler(callback));
            return Unit.INSTANCE;
        }, new HeartRateIntervalErrorHandler(callback));
    }

    /** The listener hears the watch's name, or "" when it can't be read. */
    @Override
    public void setBraceletListener(kotlin.jvm.functions.Function1<String, kotlin.Unit> listener) {
        WatchSdkManager.requestWristbandConfig(new ResultFieldCallback(listener), new ErrorFallbackFunction(listener));
    }

    /** The user removed the watch: it forgets its user and lets go of the link. */
    @Override
    public void unbindDevice() {
        WatchSdkManager.userUnBind(null, null);
    }

    /**
     * Nothing is sent, so the interval set by startHeartRate stays on the watch.
     */
    @Override public void stopHeartRate() { }
    @Override public void setStepSyncListener(StepSyncListener listener) { this.stepSyncListener = listener; }
    @Override public void setOxygenSyncListener(OxygenSyncListener listener) { this.oxygenSyncListener = listener; }
    @Override public void setHeartRateSyncListener(HeartRateSyncListener listener) { this.heartRateSyncListener = listener; }
    @Override public void setTemperatureSyncListener(TemperatureSyncListener listener) { this.temperatureSyncListener = listener; }
    /**
     * The sleep listener is dropped, in line with the empty onSleepData.
     */
    @Override public void setSleepSyncListener(SleepSyncListener listener) { }
    @Override public void setBloodPressureSyncListener(BloodPressureSyncListener listener) { this.bloodPressureSyncListener = listener; }
    @Override public void setDeviceConfig(String packageName, String title, String content) { }
    @Override public void setAppReminderEnabled(boolean enabled) { }
    @Override public void setBraceletStateListener(ResultCallback<Integer> listener) { }

    public static final class BindFlagHelper {
        private static final String KEY_PREFIX = "watch_bind_flag_";

        /**
         * The key is KEY_PREFIX plus the address as given, so the address must match the form it
         * was stored under, letter case included.
         */
        public static void clearBindFlag(String address) {
            MmkvHolder.mmkv.removeValueForKey(KEY_PREFIX + address);
        }
    }
}
