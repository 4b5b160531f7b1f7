/*
 * Adapts the ring SDK's static ServiceSdkCommandV2 commands to the DeviceSdkAdapter interface used
 * by the app. init must run first. It initializes the SDK once per process, guarded by the shared
 * SdkState.initialized flag, and stores the Application that startScan later reads. Connection
 * events come back through connectCallback, which the first setDataDispatcher call registers with
 * the SDK, and it fans each event out to every listener in connectionListeners. Sync listeners are
 * held in public fields. setSyncProgressListener starts a 50 ms poll, while recordProgress counts
 * distinct finished data types and closes the progress callback once DEVICE_COUNT of them are
 * done.
 */
package com.selbedex.crabapple.iot.sdk.impl

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback

import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.VibrateWainingModel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import app.ui.DateUtils
import app.ui.ViewUtils as GsonUtils
import device.sync.DeviceSyncCallback as SyncResultListener
import app.devicesync.DeviceDataSyncManager
import app.device.sdk.AlarmSaveCallback
import app.device.sdk.BooleanResultCallback
import app.device.sdk.DisconnectCallbackAdapter
import app.device.sdk.FirmwareVersionFunction
import app.device.sdk.HistoryDataConsumer
import app.device.sdk.MeasureTimeAdapter
import app.device.sdk.PowerStateAdapter
import app.device.sdk.ScanListenerAdapter
import app.device.sdk.WarningResultCallback

import device.sync.AlarmData
import device.sync.BloodPressureSyncListener
import device.sync.SleepSyncListener
import device.sync.SleepSyncCallback
import device.sync.ConnectionState
import device.sync.StepSyncListener
import device.sync.StepSyncCallback
import device.sync.DeviceDataDispatcher
import device.sync.DeviceDataListener
import device.sync.DeviceSdkAdapter
import device.sync.AddressGatedConnectionListener
import device.sync.BatteryLevelListener
import device.sync.TemperatureSyncListener
import device.sync.TemperatureCallback
import device.sync.HealthWarningModel
import device.sync.HeartRateSyncListener
import device.sync.HeartRateSyncCallback
import device.sync.ProgressCallback
import device.sync.ResultCallback
import device.sync.OxygenSyncListener
import device.sync.OxygenSyncCallback

import sdk.DeviceSetCallback
import sdk.NotifyMessage
import sdk.SdkDisconnectCallback
import sdk.SdkState
import sdk.SearchCallback

import java.util.Date
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 手环 SDK 适配器
 *
 * 对接 EIOT RingSdk
 */
class RingAdapter : DeviceSdkAdapter {

    @JvmField
    var dataListener: StepSyncCallback? = null
    /**
     * Holds the AddressGatedConnectionListener from setConnectionListener, typed as
     * BatteryLevelListener; removeScanListener clears it whatever listener it is passed.
     */
    @JvmField
    var eventListener: BatteryLevelListener? = null
    @JvmField
    var sleepSyncListener: SleepSyncCallback? = null
    @JvmField
    var oxygenCallback: OxygenSyncCallback? = null
    @JvmField
    var temperatureCallback: TemperatureCallback? = null
    @JvmField
    var heartRateCallback: HeartRateSyncCallback? = null
    /**
     * Null until the first setDataDispatcher call, and that null state is what tells
     * setDataDispatcher the SDK callback is not registered yet; being a set, adding the same
     * dispatcher twice keeps one entry.
     */
    @JvmField
    var connectionListeners: MutableSet<DeviceDataListener>? = null
    /**
     * Set by init, and null when the context's application context is not an Application, in which
     * case SDK init is skipped too.
     */
    var application: Application? = null

    override fun init(context: Context) {
        val app = context.applicationContext as? Application
        application = app
        if (app != null) {
            SdkState.initialized

            /* ── 初始化 EIOT 手环 SDK ── */
            if (!SdkState.initialized) {
                // The sync manager is stored before the SDK init call; if that call throws,
                // initialized stays false and a later init repeats both steps.
                SdkState.syncManager = DeviceDataSyncManager.getInstance(app)

                // Hands the SDK the application and APP_VERSION along with fixed identity, locale
                // and flag arguments, passed exactly as written.
                ServiceSdkCommandV2.init(
                    app,
                    APP_VERSION,
                    "1.0",
                    "ExampleApp",
                    "com.example.app",
                    "CN",
                    "ZH",
                    null,
                    false,
                    true
                )

                // Set only after the SDK init returns, so the guard above turns every later init
                // call into a no-op.
                SdkState.initialized = true
            }
        }
    }

    override fun startScan(callback: SyncResultListener) {
        // The application is no activity, so the scan runs without one: the SDK then sets no
        // timeout of its own and the scan runs until stopScan.
        val activity = application as? AppCompatActivity

        SdkState.initialized

        // SCAN_TIMEOUT_MS 10_000 divided by 1000 gives 10, handed to the SDK as an Int.
        val timeoutSeconds = SCAN_TIMEOUT_MS / 1000
        // Scan results reach the caller's listener through ScanListenerAdapter wrapped in
        // SearchCallback.
        ServiceSdkCommandV2.searchBtDevice(
            activity,
            timeoutSeconds.toInt(),
            emptyList(),
            true,
            SearchCallback(ScanListenerAdapter(callback))
        )
    }

    override fun stopScan() {
        SdkState.initialized

        ServiceSdkCommandV2.stopSearchBtDevice()
    }

    /**
     * Only the first dispatcher registers connectCallback with the SDK; later ones just join the
     * set, so the SDK callback is added once per adapter instance.
     */
    override fun setDataDispatcher(listener: DeviceDataDispatcher) {
        val list = connectionListeners
        if (list == null) {
            val newList = mutableSetOf<DeviceDataListener>(listener)
            connectionListeners = newList
            SdkState.initialized

            ServiceSdkCommandV2.addCallback(connectCallback)
        } else {
            list.add(listener)
        }
    }

    /**
     * Built at construction, so it already exists when setDataDispatcher registers it; each SDK
     * event is forwarded to every dispatcher as a ConnectionState plus an address.
     */
    val connectCallback = object : AizoDeviceConnectCallback {
        override fun connect() {
            connectionListeners?.forEach {
                SdkState.initialized
                // The MAC is read once per listener; a read that throws yields a null address
                // instead of breaking the loop.
                val mac = try {
                    getCurrentMac()
                } catch (e: Exception) {
                    null
                }
                it.onDeviceData(ConnectionState.STATE_CONNECTED, mac)
            }
        }

        // Connection errors are reported exactly like a disconnect, with no address; throwable and
        // errorCode are not passed on.
        override fun connectError(throwable: Throwable, errorCode: Int) {
            connectionListeners?.forEach {
                it.onDeviceData(ConnectionState.STATE_DISCONNECTED, null)
            }
        }

        override fun disconnect() {
            connectionListeners?.forEach {
                it.onDeviceData(ConnectionState.STATE_DISCONNECTED, null)
            }
        }
    }

    /**
     * Listeners hear STATE_CONNECTING with the requested address before the SDK call; the later
     * connected or disconnected state arrives through connectCallback.
     */
    override fun connect(address: String) {
        connectionListeners?.forEach {
            it.onDeviceData(ConnectionState.STATE_CONNECTING, address)
        }
        SdkState.initialized

        ServiceSdkCommandV2.connect(address)
    }

    override fun disconnect() {
        SdkState.initialized

        // Disconnect completion goes through DisconnectCallbackAdapter, which is handed this
        // adapter.
        ServiceSdkCommandV2.disconnect(SdkDisconnectCallback(DisconnectCallbackAdapter(this)))
    }

    override fun isBusy(): Boolean = true

    /**
     * With an address, the SDK's current MAC must equal it by exact string comparison, so a failed
     * MAC read (null) returns false; with a null address only DeviceManager is asked.
     */
    override fun isConnected(address: String?): Boolean {
        if (address != null) {
            SdkState.initialized
            val mac = try {
                getCurrentMac()
            } catch (e: Exception) {
                null
            }
            if (mac != address) return false
        }
        SdkState.initialized
        // Any exception from the SDK's connection query counts as not connected.
        return try {
            DeviceManager.isConnect()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Pairing is simply a connect to that address; setDeviceAddress goes through this same path.
     */
    override fun setPairedAddress(address: String) {
        connect(address)
    }

    override fun setDeviceAddress(address: String) {
        setPairedAddress(address)
    }

    /**
     * Returns null when the SDK throws while reading the current MAC.
     */
    override fun getDeviceAddress(): String? {
        SdkState.initialized
        return try {
            getCurrentMac()
        } catch (e: Exception) {
            null
        }
    }

    override fun setStepSyncListener(listener: StepSyncListener) { dataListener = listener }
    /**
     * Registers one PowerStateAdapter with the SDK on the first call; later calls only swap
     * eventListener, so a single SDK power listener stays registered.
     */
    override fun setConnectionListener(listener: AddressGatedConnectionListener) {
        eventListener = listener
        if (powerStateListener == null) {
            powerStateListener = PowerStateAdapter(this)
            SdkState.initialized
            ServiceSdkCommandV2.registerPowerStateListener(powerStateListener!!)
        }
    }
    /**
     * Non-null exactly while a power-state listener is registered with the SDK;
     * setConnectionListener and removeScanListener use it as their registration flag.
     */
    var powerStateListener: PowerStateAdapter? = null

    /**
     * Clears eventListener and unregisters the power listener without consulting its argument; a
     * second call finds powerStateListener null and does not touch the SDK.
     */
    override fun removeScanListener(listener: BatteryLevelListener) {
        eventListener = null
        val powerListener = powerStateListener
        if (powerListener != null) {
            SdkState.initialized
            ServiceSdkCommandV2.unregisterPowerStateListener(powerListener)
            powerStateListener = null
        }
    }

    override fun setSleepSyncListener(listener: SleepSyncListener) { sleepSyncListener = listener }
    override fun setOxygenSyncListener(listener: OxygenSyncListener) { oxygenCallback = listener }
    override fun setTemperatureSyncListener(listener: TemperatureSyncListener) { temperatureCallback = listener }
    override fun setHeartRateSyncListener(listener: HeartRateSyncListener) { heartRateCallback = listener }

    override fun release() {
    }

    /* ─────────── 设备控制 ─────────── */

    override fun makeDeviceVibration(remindOnEvent: Int) {
        SdkState.initialized
        // Sends the call-vibration event with argument 1 whatever remindOnEvent is.
        ServiceSdkCommandV2.vibrateCallEvent(1)
    }

    override fun setDeviceConfig(packageName: String?, title: String, content: String) {
        // Notifications from the com.android.call package trigger the same call vibration as
        // makeDeviceVibration; every other package, null included, is sent as a NotifyMessage.
        if (packageName == "com.android.call") {
            SdkState.initialized
            ServiceSdkCommandV2.vibrateCallEvent(1)
        } else {
            SdkState.initialized
            // A failure while building or sending the message is swallowed, so the caller gets no
            // signal of it.
            try {
                val notifyMsg = NotifyMessage(packageName, title, content)
                ServiceSdkCommandV2.messageNotifyEvent(notifyMsg)
            } catch (e: Exception) {}
        }
    }

    @SuppressLint("CheckResult")
    override fun setSyncProgressListener(callback: ProgressCallback) {
        progressCallback = callback
        completedIds.clear()
        completedCount = 0
        // Formatting now as yyyy-MM-dd and parsing it back truncates to local midnight, e.g. 15:30
        // on a day becomes 00:00 of that same day.
        val todayMidnight = DateUtils.parseDateMillis(
            DateUtils.formatDate("yyyy-MM-dd", Date(System.currentTimeMillis())),
            "yyyy-MM-dd"
        )
        val targetDay = todayMidnight
        // tick starts at -1 and is passed by reference to HistoryDataConsumer together with this
        // adapter and targetDay.
        val tick = Ref.IntRef()
        tick.element = -1
        isSyncing = false
        alarmStates.clear()
        // Any previous poll is disposed before a new one starts, so repeated calls leave a single
        // poll running.
        pollSubscription?.dispose()
        // Emits first after 100 ms, then every 50 ms on the io scheduler, delivering each tick to
        // the consumer on the main thread until disposed.
        pollSubscription = Observable.interval(100, 50, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HistoryDataConsumer<Long>(this, tick, targetDay))
    }

    override fun setAppReminderEnabled(enabled: Boolean) {
    }

    override fun setAlarm(alarm: AlarmData, onAlarmsSet: ResultCallback<Boolean>?) {
        // Time goes out as minutes since midnight: 7:30 gives 7*60+30 = 450.
        val totalMinutes = (alarm.hour.toLong() * 60) + alarm.minute
        val activeFlag = if (alarm.isOpen) 1 else 0
        // An empty name becomes "alarm" plus the index, e.g. index 2 gives alarm2.
        val alarmLabel = alarm.name.ifEmpty { "alarm${alarm.index}" }
        // Seven characters built from bits 1 through 6 and then bit 0: repeat 0b1000001 (bits 0
        // and 6 set) yields 0000011.
        val dayMask = "${if (alarm.repeat and (1 shl 1) != 0) '1' else '0'}${if (alarm.repeat and (1 shl 2) != 0) '1' else '0'}${if (alarm.repeat and (1 shl 3) != 0) '1' else '0'}${if (alarm.repeat and (1 shl 4) != 0) '1' else '0'}${if (alarm.repeat and (1 shl 5) != 0) '1' else '0'}${if (alarm.repeat and (1 shl 6) != 0) '1' else '0'}${if (alarm.repeat and (1 shl 0) != 0) '1' else '0'}"
        // opType values 1, 2 and 3 pass through; any other value, 0 included, is sent as 1.
        val operationType = when (alarm.opType) {
            1 -> 1; 2 -> 2; 3 -> 3; else -> 1
        }

        val alarmModel = AlarmModel(
            id = alarm.index, repeats = dayMask.toCharArray(),
            time = totalMinutes, isOpen = activeFlag, name = alarmLabel, opType = operationType
        )
        SdkState.initialized
        // AlarmSaveCallback receives the built model and the caller's callback, which may be null.
        ServiceSdkCommandV2.setVibrateAlarm(alarmModel, AlarmSaveCallback(alarmModel, onAlarmsSet))
    }

    override fun setHealthWarning(wv: HealthWarningModel, setListener: ResultCallback<Boolean>) {
        GsonUtils.gson.toJson(wv, HealthWarningModel::class.java)
        SdkState.initialized
        // For type 3 both thresholds are scaled by ten before rounding, e.g. 37.5 becomes 375;
        // other types are rounded as they are, e.g. 120.4 becomes 120.
        val vibrateWarningModel = VibrateWainingModel(
            if (wv.tooHighToggle) 1 else 0,
            if (wv.type == 3) (wv.tooHighValue * 10f).roundToInt() else wv.tooHighValue.roundToInt(),
            if (wv.tooLowToggle) 1 else 0,
            if (wv.type == 3) (wv.tooLowValue * 10f).roundToInt() else wv.tooLowValue.roundToInt(),
            wv.type
        )
        // WarningResultCallback receives the original model along with the caller's listener.
        ServiceSdkCommandV2.setVibrateWarning(
            vibrateWarningModel,
            WarningResultCallback(wv, setListener)
        )
    }

    override fun setBraceletListener(result: (String) -> Unit) {
        SdkState.initialized
        val versionResult = FirmwareVersionFunction(result)
        // Reads firmware params synchronously only while DeviceManager reports a connection; if
        // not connected, or if the read throws, the result function gets null once.
        val connectedResult = if (DeviceManager.isConnect()) {
            try {
                val firmwareParams = ServiceSdkCommandV2.getFirmwareParams()
                GsonUtils.gson.toJson(firmwareParams, FirmwareParams::class.java)
                versionResult.invoke(firmwareParams)
            } catch (e: Exception) {
                versionResult.invoke(null)
            }
            Success(Unit)
        } else {
            OtherWise
        }
        // The Success branch adds nothing, because the connected path has already invoked
        // versionResult.
        when (connectedResult) {
            is Success<*> -> connectedResult.data
            OtherWise -> versionResult.invoke(null)
        }
    }

    override fun setBloodPressureSyncListener(callback: BloodPressureSyncListener) {
    }

    override fun queryDeviceBattery() {
        SdkState.initialized
        // Only issues the power-state request; nothing is returned from this method.
        ServiceSdkCommandV2.getInstantPowerState()
    }

    override fun stopHeartRate() {
        SdkState.initialized
        // Device set command 2 with a DeviceSetCallback holding null; unbindDevice reuses this
        // same call.
        ServiceSdkCommandV2.deviceSet(2, DeviceSetCallback(null))
    }

    /** The user removed the ring: the SDK's unbind (device set 2); the SDK then lets go of the ring. */
    override fun unbindDevice() = stopHeartRate()

    override fun startHeartRate(time: Int, result: BraceletHeartRateCallback) {
        SdkState.initialized
        // time is passed through unchanged, and the BraceletHeartRateCallback is wrapped in
        // BooleanResultCallback.
        ServiceSdkCommandV2.setDeviceMeasureTime(time, BooleanResultCallback(result))
    }

    override fun setBraceletStateListener(result: ResultCallback<Int>) {
        SdkState.initialized
        // Queries the device measure time, delivered to result through MeasureTimeAdapter.
        ServiceSdkCommandV2.getDeviceMeasureTime(MeasureTimeAdapter(result))
    }

    override fun stopSync() {
        // Detaches the progress callback, after which recordProgress returns right after updating
        // alarmStates.
        progressCallback = null
    }

    /* ─────────── 内部状态 ─────────── */

    @JvmField
    var pollSubscription: Disposable? = null
    /**
     * Keyed by the sdkIndex given to recordProgress, which sets the entry false;
     * setSyncProgressListener empties it.
     */
    @JvmField
    val alarmStates = mutableMapOf<Int, Boolean>()
    /**
     * Non-null only from setSyncProgressListener until completion or stopSync.
     */
    var progressCallback: ProgressCallback? = null
    /**
     * Reset to false by setSyncProgressListener; exposed as a field to Java code holding this
     * adapter.
     */
    @JvmField
    var isSyncing = false
    /**
     * Incremented only when completedIds gains a new id and reset with it, so within this class it
     * matches completedIds.size.
     */
    var completedCount = 0
    val completedIds = mutableSetOf<Int>()

    /**
     * 标记一项 SDK 数据上报完成。
     * 当 completedIds 中的数据类型总数 >= DEVICE_COUNT 时，通知进度回调总完成。
     */
    fun recordProgress(sdkIndex: Int) {
        // alarmStates is updated even when no progress callback is set.
        alarmStates[sdkIndex] = false
        val callback = progressCallback ?: return
        // Duplicate ids are ignored: reporting id 5 twice counts once.
        if (completedIds.add(sdkIndex)) {
            completedCount++
            callback.onProgress(completedIds.size, completedCount)
            // With DEVICE_COUNT 4, the fourth distinct id triggers onTotalCount(4) and clears the
            // callback, so later ids only touch alarmStates.
            if (completedIds.size >= DEVICE_COUNT) {
                callback.onTotalCount(completedCount)
                progressCallback = null
            }
        }
    }

    /**
     * SCAN_TIMEOUT_MS feeds startScan, DEVICE_COUNT is the completion threshold in recordProgress,
     * and APP_VERSION goes to SDK init.
     */
    private companion object {
        const val SCAN_TIMEOUT_MS = 10_000L
        const val DEVICE_COUNT = 4
        const val APP_VERSION = 1
    }
}
