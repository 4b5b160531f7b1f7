/*
 * Implements the app's device interface on top of HealthSyncManager and the UteSdkHub BLE session
 * it exposes. Connecting, scanning, battery, alarms, notifications and sync requests go through
 * the hub's UteBleClient or UteBleConnection, and calls skip the SDK step while these are null.
 * init must run first, because it creates the client and connection and registers the report,
 * reminder and callback listeners. Each listener setter stores the app's callback in a field and
 * registers one internal adapter built with this controller, created on first use and reused
 * afterwards. setSyncProgressListener opens a progress session whose reports reportMeasureProgress
 * counts toward four indexes.
 */
package app.device.sdk;

import app.alarm.AlarmRepeatFormatter;
import app.callbacks.AlarmCallbackAdapter;
import app.devicesync.ConnectStateDispatcher;
import app.devicesync.DeviceDataSyncManager;
import app.devicesync.FirmwareQueryAdapter;
import app.devicesync.HealthSyncManager;
import app.devicesync.UteSdkHub;
import app.ui.ViewUtils;
import device.sync.DeviceSyncCallback;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.log.LogUtils;

import device.sync.AddressGatedConnectionListener;
import device.sync.AlarmData;
import device.sync.BatteryLevelListener;
import device.sync.BloodPressureSyncListener;
import device.sync.DeviceDataDispatcher;
import device.sync.DeviceDataListener;
import device.sync.DeviceSdkAdapter;
import device.sync.HealthWarningModel;
import device.sync.HeartRateSyncCallback;
import device.sync.HeartRateSyncListener;
import device.sync.OxygenSyncCallback;
import device.sync.OxygenSyncListener;
import device.sync.ProgressCallback;
import device.sync.ResultCallback;
import device.sync.SleepSyncCallback;
import device.sync.StepSyncCallback;
import device.sync.TemperatureSyncListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class RingDeviceController implements DeviceSdkAdapter {
    /**
     * Incremented for each notification from the call package in setDeviceConfig. Its value at
     * that moment is captured into the reminder and clear-caller tasks.
     */
    public int callCount;
    public OxygenSyncCallback oxygenCallback;
    public HeartRateSyncCallback heartRateCallback;
    /**
     * The number of distinct progress indexes reported as finished in the current session.
     * setSyncProgressListener resets it to 0.
     */
    public int completedCount;
    public DeviceDataListener connectionListener;
    public BatteryLevelListener deviceStateListener;
    public BatteryLevelForwarder batteryListener;
    public StepSyncCallback stepCallback;
    /**
     * The formatted time at which the latest progress session started. It stays empty until
     * setSyncProgressListener runs.
     */
    public String lastSyncTime;
    public AlarmCallbackAdapter alarmSetCallback;
    /**
     * Cleared by stopHeartRate together with reminderDisposable.
     */
    public boolean reminderPending;
    /**
     * The receiver for the current progress session. reportMeasureProgress nulls it after four
     * indexes and stopSync nulls it directly; after that, further reports are ignored.
     */
    public ProgressCallback measureProgressListener;
    public SleepSyncListener sleepListener;
    /**
     * Doubles as the "already registered" marker, so repeated init calls do not add a second
     * reminder listener to the facade.
     */
    public RemindStatusListener disconnectCallback;
    public StepSyncListener stepSyncListener;
    public HeartRateListener heartRateListener;
    public SleepSyncCallback sleepCallback;
    public ConnectionStateListener connectionStateListener;
    public OxygenListener oxygenListener;
    /**
     * The distinct indexes reported in the current session, in insertion order. Its size is the
     * progress count given to the listener, and its add result filters out duplicate indexes.
     */
    public final LinkedHashSet finishedIndexes;
    /**
     * Result callbacks keyed by request code. setAlarm stores its callback under key 100,
     * replacing any earlier one.
     */
    public final LinkedHashMap callbackByKey;
    /**
     * Maps every reported index to false, including duplicates. It is cleared when a new progress
     * session starts.
     */
    public final LinkedHashMap progressByIndex;
    public Disposable reminderDisposable;
    public final HealthSyncManager sdkFacade;
    /**
     * The polling timer's subscription. It is disposed before a new timer starts, so at most one
     * timer feeds the session counters.
     */
    public Disposable timerDisposable;

    /**
     * The facade comes from HealthSyncManager.getInstance(). The collections start empty and
     * lastSyncTime starts as an empty string.
     */
    public RingDeviceController() {
        DeviceType.Companion companion = DeviceType.Companion;
        this.sdkFacade = HealthSyncManager.Companion.getInstance();
        this.lastSyncTime = "";
        this.progressByIndex = new LinkedHashMap<>();
        this.finishedIndexes = new LinkedHashSet<>();
        this.callbackByKey = new LinkedHashMap<>();
    }

    /**
     * Runs the FirmwareQueryAdapter source on the io scheduler and delivers each value to listener
     * on the main thread. The returned Disposable is not stored, hence the CheckResult
     * suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setBraceletListener(kotlin.jvm.functions.Function1<String, kotlin.Unit> listener) {
        HealthSyncManager facade = this.sdkFacade;
        Observable observable = Observable.create(new FirmwareQueryAdapter(facade)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new CallbackConsumer(listener));
    }

    @Override
    public void makeDeviceVibration(int durationMs) {
        UteBleConnection connection = this.sdkFacade.bleSession.bleConnection;
        if (connection != null) {
            connection.makeDeviceVibration(durationMs);
        }
    }

    /**
     * Starts a new progress session. It stores the listener, clears the finished set, completed
     * count and per-index map, stamps lastSyncTime and reads the last history sync time. It then
     * replaces any running timer with a fresh one.
     */
    @Override
    public void setSyncProgressListener(ProgressCallback listener) {
        this.measureProgressListener = listener;
        this.finishedIndexes.clear();
        this.completedCount = 0;
        Date currentDate = new Date();
        String formattedDateTime = new SimpleDateFormat("", Locale.getDefault()).format(currentDate);
        lastSyncTime = formattedDateTime;
        String historySyncTime = DeviceSdkAdapter.DeviceHistoryTime.getLastHistorySyncTime(this);
        // A mutable counter starting at -1, handed to the timer consumer together with the history
        // sync time so its value carries over from tick to tick.
        kotlin.jvm.internal.Ref.IntRef loopCounter = new kotlin.jvm.internal.Ref.IntRef();
        loopCounter.element = -1;
        progressByIndex.clear();
        Disposable existingTimer = timerDisposable;
        if (existingTimer != null) {
            existingTimer.dispose();
        }
        // Polls every 50 ms on the main thread
        Observable<Long> timerObservable = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS);
        timerDisposable = timerObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncTypeConsumer(this, loopCounter, historySyncTime));
    }

    /**
     * Cancels any pending reminder and clears the pending flag. It then posts a
     * CallerDisappearTask to the main thread, carrying the current callCount.
     */
    @Override
    public void stopHeartRate() {
        Disposable existingReminder = this.reminderDisposable;
        if (existingReminder != null) {
            existingReminder.dispose();
        }
        this.reminderDisposable = null;
        this.reminderPending = false;
        int currentCallCount = this.callCount;
        CallerDisappearTask clearCallerAction = new CallerDisappearTask(currentCallCount, this);
        AndroidSchedulers.mainThread().scheduleDirect(clearCallerAction);
    }

    @Override
    public boolean isConnected(String address) {
        if (address == null) {
            return this.sdkFacade.isConnected(null);
        }
        return this.sdkFacade.isConnected(address);
    }

    /**
     * Returns the facade's Bluetooth-enabled state as the busy flag.
     */
    @Override
    public boolean isBusy() {
        return this.sdkFacade.isBluetoothEnabled();
    }

    /**
     * Releasing is the same as disconnect: it resets the facade and drops the BLE link.
     */
    @Override
    public void release() {
        disconnect();
    }

    /**
     * Wraps the listener in a ScanResultListener and scans for 10000 ms, that is 10 seconds.
     * Without a BLE client nothing starts, and the listener is never called.
     */
    @Override
    public void startScan(DeviceSyncCallback listener) {
        ScanResultListener scanCallback = new ScanResultListener(listener);
        UteBleClient client = this.sdkFacade.bleSession.bleClient;
        if (client != null) {
            client.scanDevice(scanCallback, 10000L);
        }
    }

    /**
     * Pairing goes through setDeviceAddress, so it starts a connection at once. A null address
     * throws before any SDK call.
     */
    @Override
    public void setPairedAddress(String address) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        setDeviceAddress(address);
    }

    @Override
    public void stopScan() {
        UteBleClient client = this.sdkFacade.bleSession.bleClient;
        if (client != null) {
            client.cancelScan();
        }
    }

    @Override
    public void init(Context context) {
        HealthSyncManager facade = this.sdkFacade;
        // Lazily create the shared SDK hub
        UteSdkHub.HubCompanion lock = UteSdkHub.Companion;
        UteSdkHub hub = UteSdkHub.instance;
        if (hub == null) {
            synchronized (lock) {
                hub = UteSdkHub.instance;
                if (hub == null) {
                    hub = new UteSdkHub();
                    UteSdkHub.instance = hub;
                }
            }
        }
        // The flag is raised only while setup runs and is lowered at the end. A later init call
        // therefore runs this setup again and replaces the client and connection.
        if (!hub.scanning) {
            hub.scanning = true;
            UteBleClient client = UteBleClient.initialize(context);
            hub.bleClient = client;
            UteBleConnection uteBleConnection;
            // A null client leaves the connection null as well, and no connect-state listener is
            // attached.
            if (client != null) {
                uteBleConnection = client.getUteBleConnection();
            } else {
                uteBleConnection = null;
            }
            hub.bleConnection = uteBleConnection;
            hub.scanning = false;
            if (uteBleConnection != null) {
                uteBleConnection.setConnectStateListener(new ConnectStateDispatcher(hub));
            }
            LogUtils.i("UteSdkManager", "UteSdkManager initialized");
        }
        // The report callback is set on every init call. The reminder listener is added only once,
        // while a new SimpleCallbackAdapter is added on each call.
        facade.setReportCallback(DeviceDataSyncManager.Companion.getInstance(context));
        if (this.disconnectCallback == null) {
            facade.addSmsRemindListener(this.disconnectCallback = new RemindStatusListener(this));
        }
        facade.addCallbackListener(new SimpleCallbackAdapter(this));
    }

    /**
     * Resets the facade first, then asks the client to connect. Without a client only the reset
     * happens.
     */
    @Override
    public void connect(String address) {
        HealthSyncManager facade = this.sdkFacade;
        facade.reset();
        UteBleClient client = facade.bleSession.bleClient;
        if (client != null) {
            client.connect(address);
        }
    }

    @Override
    public void setDeviceAddress(String address) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        connect(address);
    }

    /**
     * Resets the facade before disconnecting, in the same order as connect. Without a client only
     * the reset happens.
     */
    @Override
    public void disconnect() {
        HealthSyncManager facade = this.sdkFacade;
        facade.reset();
        UteBleClient client = facade.bleSession.bleClient;
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Does nothing: the listener is not stored, and neither is the temperature listener below.
     */
    @Override
    public void setBloodPressureSyncListener(BloodPressureSyncListener listener) {
    }

    @Override
    public void setTemperatureSyncListener(TemperatureSyncListener listener) {
    }

    /**
     * Stores the listener for battery reports and registers the single BatteryLevelForwarder with
     * the facade. An existing forwarder is registered again rather than replaced.
     */
    @Override
    public void setConnectionListener(AddressGatedConnectionListener listener) {
        this.deviceStateListener = listener;
        BatteryLevelForwarder existingListener = this.batteryListener;
        if (existingListener != null) {
            this.sdkFacade.addBatteryListener(existingListener);
        } else {
            this.batteryListener = new BatteryLevelForwarder(this);
            this.sdkFacade.addBatteryListener(this.batteryListener);
        }
    }

    /**
     * Clears the stored listener only if it is the one passed in. Whenever the forwarder and the
     * hub's battery set both exist, it removes the forwarder, so battery forwarding stops even
     * when a different listener was passed.
     */
    @Override
    public void removeScanListener(BatteryLevelListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.deviceStateListener, listener)) {
            this.deviceStateListener = null;
        }
        BatteryLevelForwarder adapterCallback = this.batteryListener;
        if (adapterCallback != null) {
            Set batteryListeners = this.sdkFacade.bleSession.batteryListeners;
            if (batteryListeners != null) {
                batteryListeners.remove(adapterCallback);
            }
        }
    }

    @Override
    public void queryDeviceBattery() {
        UteBleConnection connection = this.sdkFacade.bleSession.bleConnection;
        if (connection != null) {
            connection.queryDeviceBattery();
        }
    }

    // Reports progress once per index; finishes after four distinct indexes
    public static void reportMeasureProgress(int progress, RingDeviceController controller, boolean isFinished) {
        Integer indexKey = Integer.valueOf(progress);
        // Recorded before the listener check, so indexes reported after the session ended still
        // land in this map.
        controller.progressByIndex.put(indexKey, false);
        ProgressCallback currentProgressListener = controller.measureProgressListener;
        // Without a listener the index is not added to the finished set. With a listener, add
        // returns false for a repeated index. Example: (0,false), (1,true), (0,false), (2,false),
        // (3,true) gives onProgress(1,0), (2,1), nothing for the repeat, (3,1), (4,2). The fourth
        // index then triggers onTotalCount(2) and clears the listener.
        if (currentProgressListener != null && controller.finishedIndexes.add(Integer.valueOf(progress))) {
            if (isFinished) {
                controller.completedCount++;
            }
            currentProgressListener.onProgress(controller.finishedIndexes.size(), controller.completedCount);
            if (controller.finishedIndexes.size() >= 4) {
                currentProgressListener.onTotalCount(controller.completedCount);
                controller.measureProgressListener = null;
            }
        }
    }

    /**
     * The step, sleep, heart-rate and oxygen setters share one pattern. The app listener is stored
     * for the internal adapter, and one adapter per kind is created on the first call and passed
     * to the facade again on later calls.
     */
    @Override
    public void setStepSyncListener(device.sync.StepSyncListener listener) {
        this.stepCallback = listener;
        StepSyncListener existingStepListener = this.stepSyncListener;
        if (existingStepListener != null) {
            this.sdkFacade.setStepListener(existingStepListener);
        } else {
            StepSyncListener newStepListener = new StepSyncListener(this);
            this.stepSyncListener = newStepListener;
            this.sdkFacade.setStepListener(newStepListener);
        }
    }

    @Override
    public void setSleepSyncListener(device.sync.SleepSyncListener listener) {
        this.sleepCallback = listener;
        SleepSyncListener currentSleepSession = this.sleepListener;
        if (currentSleepSession != null) {
            this.sdkFacade.addSleepListener(currentSleepSession);
        } else {
            this.sleepListener = new SleepSyncListener(this);
            this.sdkFacade.addSleepListener(this.sleepListener);
        }
    }

    @Override
    public void setHeartRateSyncListener(HeartRateSyncListener listener) {
        this.heartRateCallback = listener;
        HeartRateListener existingHeartRateSession = this.heartRateListener;
        if (existingHeartRateSession != null) {
            this.sdkFacade.addHeartRateListener(existingHeartRateSession);
        } else {
            this.heartRateListener = new HeartRateListener(this);
            this.sdkFacade.addHeartRateListener(this.heartRateListener);
        }
    }

    @Override
    public void setOxygenSyncListener(OxygenSyncListener listener) {
        this.oxygenCallback = listener;
        OxygenListener currentOxygenSession = this.oxygenListener;
        if (currentOxygenSession != null) {
            this.sdkFacade.addOxygenListener(currentOxygenSession);
        } else {
            this.oxygenListener = new OxygenListener(this);
            this.sdkFacade.addOxygenListener(this.oxygenListener);
        }
    }

    @Override
    public void setAlarm(AlarmData alarmData, ResultCallback<Boolean> callback) {
        // Result callback for the alarm-clock request
        if (callback != null) {
            this.callbackByKey.put(100, callback);
        }
        // alarmSetCallback is created on the first call and attached to the connection present at
        // that time. Later calls skip this block.
        if (this.alarmSetCallback == null) {
            this.alarmSetCallback = new AlarmCallbackAdapter(this);
            HealthSyncManager.Companion companion = HealthSyncManager.Companion;
            AlarmCallbackAdapter deviceCallbackAdapter = this.alarmSetCallback;
            kotlin.jvm.internal.Intrinsics.checkNotNull(deviceCallbackAdapter);
            UteBleConnection alarmConnection = companion.getInstance().bleSession.bleConnection;
            if (alarmConnection != null) {
                alarmConnection.setDeviceAlarmListener(deviceCallbackAdapter);
            }
        }
        int alarmOpType = alarmData.opType;
        AlarmClockInfo deviceAlarmInfo;
        // For opType 2, the record is built from the index normalized by AlarmRepeatFormatter,
        // with the other fields fixed. Any other opType sends the full alarm: id, hour, minute,
        // status 1 when open and 0 when closed, repeat cycle, and shake count 6.
        if (alarmOpType != 2) {
            deviceAlarmInfo = new AlarmClockInfo();
            deviceAlarmInfo.setAlarmId(alarmData.index);
            deviceAlarmInfo.setAlarmHour(alarmData.hour);
            deviceAlarmInfo.setAlarmMinute(alarmData.minute);
            deviceAlarmInfo.setAlarmStatus(alarmData.isOpen ? 1 : 0);
            deviceAlarmInfo.setAlarmCycle(alarmData.repeat);
            deviceAlarmInfo.setAlarmShakeCount(6);
        } else {
            int sdkWeekdayMask = AlarmRepeatFormatter.normalizeWeekday(alarmData.index);
            deviceAlarmInfo = new AlarmClockInfo(sdkWeekdayMask, 0, 0, 0, 3, 0);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ViewUtils.gson.toJson(deviceAlarmInfo, AlarmClockInfo.class), "toJson(...)");
        // The connection is looked up again for the send. Without one nothing is sent, and the
        // callback stored under 100 is not called here.
        UteBleConnection connection = HealthSyncManager.Companion.getInstance().bleSession.bleConnection;
        if (connection != null) {
            connection.setDeviceAlarmClock(deviceAlarmInfo);
        }
    }

    @Override
    public void setBraceletStateListener(ResultCallback<Integer> listener) {
    }

    /**
     * The display text joins title and content when both are non-empty; otherwise it uses
     * whichever one is non-empty, or an empty string if neither is.
     */
    @Override
    public void setDeviceConfig(String packageName, String title, String content) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        String displayContent;
        if (title.length() > 0 && content.length() > 0) {
            displayContent = ("" + title + "" + content);
        } else if (title.length() > 0) {
            displayContent = title;
        } else if (content.length() > 0) {
            displayContent = content;
        } else {
            displayContent = "";
        }
        // packageName may be null, and areEqual then reports no match. Each call notification
        // raises callCount before it is captured, so the third one is scheduled with count 3.
        if (kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.android.call")) {
            this.callCount++;
        }
        int currentCallCount = this.callCount;
        NotificationRemindTask sendReminderTask = new NotificationRemindTask(packageName, currentCallCount, this, displayContent, title, content);
        AndroidSchedulers.mainThread().scheduleDirect(sendReminderTask);
    }

    /**
     * Stores the dispatcher and adds the single ConnectionStateListener to the hub's connect-state
     * set, creating the set if it is missing.
     */
    @Override
    public void setDataDispatcher(DeviceDataDispatcher listener) {
        this.connectionListener = listener;
        if (this.connectionStateListener == null) {
            this.connectionStateListener = new ConnectionStateListener(this);
        }
        ConnectionStateListener callbackAdapter = this.connectionStateListener;
        kotlin.jvm.internal.Intrinsics.checkNotNull(callbackAdapter);
        UteSdkHub sdkHub = this.sdkFacade.bleSession;
        Set connectionListeners = sdkHub.connectStateListeners;
        if (connectionListeners == null) {
            connectionListeners = new LinkedHashSet<>();
            sdkHub.connectStateListeners = connectionListeners;
        }
        // Because the adapter is one reused object in a set, repeated calls do not register it
        // twice.
        connectionListeners.add(callbackAdapter);
    }

    @Override
    public void setHealthWarning(HealthWarningModel warning, ResultCallback<Boolean> callback) {
    }

    /**
     * The AppRingStatusTask is posted only while a device is connected. Otherwise the request is
     * dropped, not queued.
     */
    @Override
    public void setAppReminderEnabled(boolean enable) {
        if (isConnected(null)) {
            AppRingStatusTask sendHeartRateTask = new AppRingStatusTask(this, enable);
            AndroidSchedulers.mainThread().scheduleDirect(sendHeartRateTask);
        }
    }

    @Override
    public String getDeviceAddress() {
        return this.sdkFacade.bleSession.getDeviceAddress();
    }

    @Override
    public void startHeartRate(int measureType, BraceletHeartRateCallback listener) {
    }

    /**
     * Drops the progress listener so later reports are ignored. The polling timer keeps running
     * until the next setSyncProgressListener call.
     */
    @Override
    public void stopSync() {
        this.measureProgressListener = null;
    }
}
