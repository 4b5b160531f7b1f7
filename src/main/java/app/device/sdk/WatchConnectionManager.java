package app.device.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htsmart.wristband2.WristbandApplication;
import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;
import com.selbedex.crabapple.iot.watch.WatchConnectionStateListener;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.MmkvHolder;
import device.sync.AddressGatedConnectionListener;
import device.sync.AlarmData;
import device.sync.BatteryLevelListener;
import device.sync.BloodPressureSyncListener;
import device.sync.ConnectionState;
import device.sync.DeviceDataDispatcher;
import device.sync.DeviceManager2;
import device.sync.DeviceSyncCallback;
import device.sync.HealthWarningModel;
import device.sync.HeartRateSyncListener;
import device.sync.OxygenSyncListener;
import device.sync.ProgressCallback;
import device.sync.ResultCallback;
import device.sync.SleepSyncListener;
import device.sync.StepSyncListener;
import device.sync.TemperatureSyncListener;
import io.reactivex.disposables.Disposable;

/**
 * The type-4 watch's adapter in DeviceManager3 (the HTSmart wristband SDK through WatchSdkManager):
 * it connects the watch and hands the link's states to the hub's dispatcher. The watch's pages (alarms,
 * contacts, health monitor, screen display) talk to WatchSdkManager themselves, so the hub's other
 * requests have nothing to do here.
 * The watch's sync start: after the watch leaves sleep monitoring, the history sync is started
 * once the watch is connected and no longer busy (UiTaskRunnable action 2 retries every 800 ms).
 * The per-address bind flag of a watch is kept in MMKV.
 */
public class WatchConnectionManager implements DeviceManager2, WatchConnectionStateListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean syncing = new AtomicBoolean(false);
    public Runnable syncFailListener;
    public Runnable syncStartListener;
    public DeviceDataDispatcher connectionListener;
    public Disposable stateSubscription;
    public String deviceAddress;

    @Override
    public void init(Context context) {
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
        DeviceDataDispatcher listener = connectionListener;
        if (listener != null) {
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
        return WatchSdkManager.INSTANCE.isConnected() && (address == null || address.equalsIgnoreCase(deviceAddress));
    }

    @Override
    public String getDeviceAddress() {
        return deviceAddress;
    }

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
        disconnect();
    }

    @Override
    public boolean isBusy() {
        return WatchSdkManager.isSyncingData();
    }

    public void notifySyncFail() {
        Runnable listener = this.syncFailListener;
        if (listener != null) {
            listener.run();
        }
    }

    public void registerSyncCallback() {
        this.syncing.set(false);
        Runnable listener = this.syncStartListener;
        if (listener != null) {
            listener.run();
        }
    }

    @Override public void startHeartRate(int count, BraceletHeartRateCallback callback) { }
    @Override public void stopHeartRate() { }
    @Override public void setStepSyncListener(StepSyncListener listener) { }
    @Override public void setOxygenSyncListener(OxygenSyncListener listener) { }
    @Override public void setHeartRateSyncListener(HeartRateSyncListener listener) { }
    @Override public void setTemperatureSyncListener(TemperatureSyncListener listener) { }
    @Override public void setSleepSyncListener(SleepSyncListener listener) { }
    @Override public void setBloodPressureSyncListener(BloodPressureSyncListener listener) { }
    @Override public void setAlarm(AlarmData alarm, ResultCallback<Boolean> callback) { }
    @Override public void removeScanListener(BatteryLevelListener listener) { }
    @Override public void setDeviceConfig(String packageName, String title, String content) { }
    @Override public void makeDeviceVibration(int count) { }
    @Override public void setSyncProgressListener(ProgressCallback listener) { }
    @Override public void setHealthWarning(HealthWarningModel model, ResultCallback<Boolean> callback) { }
    @Override public void setBraceletListener(kotlin.jvm.functions.Function1<String, kotlin.Unit> listener) { }
    @Override public void queryDeviceBattery() { }
    @Override public void startScan(DeviceSyncCallback handler) { }
    @Override public void setAppReminderEnabled(boolean enabled) { }
    @Override public void setConnectionListener(AddressGatedConnectionListener listener) { }
    @Override public void stopScan() { }
    @Override public void setBraceletStateListener(ResultCallback<Integer> listener) { }
    @Override public void stopSync() { }

    public static final class BindFlagHelper {
        private static final String KEY_PREFIX = "watch_bind_flag_";

        public static void clearBindFlag(String address) {
            MmkvHolder.mmkv.removeValueForKey(KEY_PREFIX + address);
        }
    }
}
