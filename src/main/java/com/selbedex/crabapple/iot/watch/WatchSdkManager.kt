/*
 * Wraps the wristband SDK's manager in static calls that Java can use. Each request subscribes to
 * one of the manager's Rx streams and passes the value or the error to a small handler object
 * built from the caller's callbacks. The connection-state and sync subscriptions are returned to
 * the caller, and only the scan and the watch-message subscriptions are kept in fields, so
 * starting either again disposes the previous one. The other subscriptions are not kept anywhere.
 * Synced record lists are routed to the typed WatchSyncDataCallback methods by the class of their
 * first element, and the long run of one-line calls at the end only forward to deliverRecords or
 * invoke the given function.
 */
package com.selbedex.crabapple.iot.watch

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.htsmart.wristband2.WristbandApplication
import com.htsmart.wristband2.WristbandManager
import com.htsmart.wristband2.bean.BatteryStatus
import com.htsmart.wristband2.bean.WristbandAlarm
import com.htsmart.wristband2.bean.WristbandConfig
import com.htsmart.wristband2.bean.WristbandContacts
import com.htsmart.wristband2.bean.config.HealthConfigPacket
import com.htsmart.wristband2.bean.config.WarnHeartRateConfig
import io.reactivex.disposables.Disposable
import healthdata.BloodPressureRecord
import healthdata.HeartRateRecord
import healthdata.OxygenRecord
import healthdata.RecordBatch
import healthdata.SleepRecord
import healthdata.SportRecord
import healthdata.StepRecord
import healthdata.TemperatureRecord

/**
 * 手表SDK入口：连接状态、闹钟、手表消息与睡眠监测的请求，结果经各回调桥接类交回调用方。
 */
object WatchSdkManager {

    /**
     * Kept so that observeWristbandMessage can drop an earlier subscription before it starts
     * another, and so that stopObserveWristbandMessage can end it.
     */
    private var messageDisposable: Disposable? = null
    /**
     * The running scan. startScan and stopScan both dispose it, so at most one scan stream is
     * subscribed through this object at a time.
     */
    private var scanDisposable: Disposable? = null

    /**
     * Read from WristbandApplication on every access rather than cached, so each call uses
     * whatever manager the SDK returns at that moment.
     */
    private val manager: WristbandManager
        get() = WristbandApplication.getWristbandManager()

    /**
     * Nullable because it returns whatever WristbandApplication holds, so callers must handle
     * null.
     */
    @JvmStatic
    val application: Application?
        get() = WristbandApplication.application

    @JvmStatic
    fun isConnected(): Boolean = manager.isConnected

    @JvmStatic
    fun isSyncingData(): Boolean = manager.isSyncingData

    /** Links to the watch at the address; the states reach observeConnectionState's listener. */
    @JvmStatic
    fun connect(address: String) = manager.connect(address)

    @JvmStatic
    fun disconnect() = manager.close()

    /**
     * Nothing here keeps the returned Disposable. The caller owns it and must dispose it to stop
     * receiving states.
     */
    @JvmStatic
    fun observeConnectionState(listener: WatchConnectionStateListener): Disposable {
        val forward = ConnectionStateForwarder(listener)
        val error = ConnectionStateErrorForwarder(listener)
        return manager.observerConnectionState().subscribe({ forward(it) }, { error(it) })
    }

    /** Lists the watches a Bluetooth LE scan finds until stopScan. */
    @JvmStatic
    fun startScan(listener: WatchScanListener) {
        // Any earlier scan is disposed first, so calling startScan twice never leaves two scans
        // feeding listeners.
        stopScan()
        // onStart runs before the subscription exists, so the listener hears it even when the scan
        // fails at once.
        listener.onStart()
        val found = StartScanDeviceFound(listener)
        val error = StartScanError(listener)
        scanDisposable = manager.startScan().subscribe({ found(it) }, { error(it) })
    }

    @JvmStatic
    fun stopScan() {
        // With no scan running, the null field makes this do nothing, so it can be called at any
        // time.
        scanDisposable?.dispose()
        scanDisposable = null
    }

    /**
     * Also used by findWristband's error path, so SDK failures and callers' errors share one
     * logging route through WatchLog.
     */
    @JvmStatic
    fun logError(tag: String, error: Throwable) {
        WatchLog.err(tag, error)
    }

    @JvmStatic
    fun requestBattery(onSuccess: (BatteryStatus) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val success = RequestBatterySuccess(onSuccess)
        val error = RequestBatteryError(onError)
        // The Disposable is dropped, so the request cannot be cancelled from here and runs until
        // the SDK answers or fails.
        manager.requestBattery().subscribe({ success(it) }, { error(it) })
    }

    /** The watch vibrates so that it can be found. */
    @JvmStatic
    fun findWristband() {
        // Success carries nothing to act on. A failure only reaches the log, under the tag
        // findWristband.
        manager.findWristband().subscribe({}, { logError("findWristband", it) })
    }

    /** The watch forgets its user and lets go of the link. */
    @JvmStatic
    fun userUnBind(onSuccess: ((Boolean) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        val success = UserUnBindSuccessHandler(onSuccess)
        val error = UserUnBindErrorHandler(onError)
        manager.userUnBind().subscribe({ success(it) }, { error(it) })
    }

    @JvmStatic
    fun setWarnHeartRateConfig(config: WarnHeartRateConfig, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)? = null) {
        // The tag names the operation for the error handler, which also receives the caller's
        // optional onError. The same pattern is used for the alarm list, the health config and the
        // sleep monitor exit.
        val error = TrackCompletableErrorHandler(onError, "setWarnHeartRateConfig")
        manager.setWarnHeartRateConfig(config)
            .subscribe({ onSuccess() }, { error(it) })
    }

    @JvmStatic
    fun requestAlarmList(onSuccess: (List<WristbandAlarm>) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val success = RequestAlarmListSuccess(onSuccess)
        val error = RequestAlarmListError(onError)
        manager.requestAlarmList()
            .subscribe({ success(it) }, { error(it) })
    }

    @JvmStatic
    fun setAlarmList(list: List<WristbandAlarm>, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val error = TrackCompletableErrorHandler(onError, "setAlarmList")
        manager.setAlarmList(list)
            .subscribe({ onSuccess() }, { error(it) })
    }

    /** failure gets -1 when the watch is not connected, otherwise 0. */
    @JvmStatic
    fun requestContactsList(success: (List<WristbandContacts>) -> Unit, failure: (Int) -> Unit) {
        val onSuccess = RequestContactsListSuccess(success)
        // isConnected is read when the error arrives, not when the request starts, so a link lost
        // mid-request yields -1. The Throwable itself never reaches failure.
        val onError = RequestContactsListError { failure(if (isConnected()) 0 else -1) }
        manager.requestContactsList()
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    @JvmStatic
    fun setContactsList(contacts: List<WristbandContacts>, success: () -> Unit, failure: (Throwable) -> Unit) {
        // There is no error wrapper here: the raw Throwable goes straight to failure, and nothing
        // is logged in this method.
        manager.setContactsList(contacts)
            .subscribe({ success() }, { failure(it) })
    }

    /** Reads the watch's config; the callbacks may be the Java action classes of the settings screens. */
    @JvmStatic
    fun requestWristbandConfig(onSuccess: (WristbandConfig) -> Any?, onError: ((Throwable) -> Any?)? = null) {
        // Any value that onSuccess returns is thrown away. Accepting Any? lets the callback return
        // something without breaking the call.
        val success = RequestWristbandConfigSuccess { onSuccess(it) }
        // The error callback is adapted to return Unit so that it fits the handler's type, and it
        // stays null when onError is null.
        val error = RequestWristbandConfigError(onError?.let { handler -> { e: Throwable -> handler(e); Unit } })
        manager.requestWristbandConfig()
            .subscribe({ success(it) }, { error(it) })
    }

    @JvmStatic
    fun setHealthyConfig(config: HealthConfigPacket, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val error = TrackCompletableErrorHandler(onError, "setHealthyConfig")
        manager.setHealthyConfig(config)
            .subscribe({ onSuccess() }, { error(it) })
    }

    @JvmStatic
    fun observeWristbandMessage(listener: WatchMessageListener) {
        // The earlier message subscription is disposed first, so only the latest listener receives
        // watch messages.
        messageDisposable?.dispose()
        val message = WristbandMessageForwarder(listener)
        val error = WristbandMessageErrorForwarder(listener)
        messageDisposable = manager.observerWristbandMessage()
            .subscribe({ message(it) }, { error(it) })
    }

    @JvmStatic
    fun stopObserveWristbandMessage() {
        messageDisposable?.dispose()
        messageDisposable = null
    }

    @JvmStatic
    fun exitSleepMonitor(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // onError is required here but still passes through the tracking handler, under the tag
        // exitSleepMonitor.
        val error = TrackCompletableErrorHandler(onError, "exitSleepMonitor")
        manager.exitSleepMonitor()
            .subscribe({ onSuccess() }, { error(it) })
    }

    /** Name of a raw batch's record kind, for the sync log. */
    @JvmStatic
    fun syncTypeName(type: Int): String = "type$type"

    /**
     * Syncs the watch's history: each batch's records reach the callback's method of their kind,
     * then onSuccess; a sync cut short ends in onFailed.
     */
    @JvmStatic
    fun syncData(callback: WatchSyncDataCallback): Disposable {
        // The same set is handed to both the per-batch handler and the termination handler. A
        // LinkedHashSet keeps entries in the order they were added.
        val receivedTypes = LinkedHashSet<String>()
        val record = SyncDataRecord(receivedTypes, callback)
        val terminated = SyncDataTerminationHandler(receivedTypes, callback)
        // concatMapCompletable processes one batch at a time and starts the next only after the
        // previous Completable finishes. onSuccess runs only once the stream and every batch have
        // completed. Any error ends the chain and goes to the termination handler instead.
        return manager.syncData()
            .concatMapCompletable { record(it) }
            .subscribe({ callback.onSuccess() }, { terminated(it) })
    }

    /** Posts one sync batch's records to the callback on the main thread. */
    @JvmStatic
    fun parseAndDispatchSyncData(batch: RecordBatch, callback: WatchSyncDataCallback) {
        // The records are copied into a new ArrayList before posting, so later changes to the
        // batch's list do not alter what the callback gets. Each call creates a new main-looper
        // Handler.
        Handler(Looper.getMainLooper()).post(SyncDataDispatchTask(callback, ArrayList(batch.records)))
    }

    /**
     * Hands one list of synced records to the callback method of its kind, judged by the first
     * record; an empty list goes nowhere.
     */
    @Suppress("UNCHECKED_CAST")
    private fun deliverRecords(callback: WatchSyncDataCallback, list: List<*>) {
        // Only the first element decides the kind, and the cast is unchecked, so a mixed list goes
        // whole to the method of its first record's kind. For example, [StepRecord, StepRecord]
        // reaches onStepData, and a record class not listed here falls to else.
        when (list.firstOrNull()) {
            is StepRecord -> callback.onStepData(list as List<StepRecord>)
            is SportRecord -> callback.onSportData(list as List<SportRecord>)
            is SleepRecord -> callback.onSleepData(list as List<SleepRecord>)
            is HeartRateRecord -> callback.onHeartRateData(list as List<HeartRateRecord>)
            is BloodPressureRecord -> callback.onBloodPressureData(list as List<BloodPressureRecord>)
            is OxygenRecord -> callback.onOxygenData(list as List<OxygenRecord>)
            is TemperatureRecord -> callback.onTemperatureData(list as List<TemperatureRecord>)
            else -> Unit
        }
    }

    // The posted sync tasks each deliver their list through deliverRecords.
    @JvmStatic fun dispatchSyncData(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    /**
     * These calls share one body, so any change to routing belongs in deliverRecords alone.
     */
    @JvmStatic fun runSyncData(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun postSyncData(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun callSyncData(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun deliverSyncData(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun dispatchListData(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun dispatchSyncResult(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun dispatchForSyncDataTask(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun dispatchForSwitchingRunnable(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun dispatchForDataSyncRunnable(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)
    @JvmStatic fun dispatchForBatchSyncTask(callback: WatchSyncDataCallback, list: List<*>) = deliverRecords(callback, list)

    // Each of the calls below runs one stored callback with the value handed on.

    @JvmStatic fun invokeCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    /**
     * Of these forwarders, only applyMapper returns the callback's result to its caller; every
     * other one discards it.
     */
    @JvmStatic fun notifyResult(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeListener(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun applyMapper(callback: Function1<Any?, Any?>, value: Any?): Any? = callback(value)
    @JvmStatic fun updateSimulatedProgress(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun subscribe(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun observeTemperature(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun observeHeartRate(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun observe(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun notifyResponse(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun notifyCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeHandler(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun handleRemoteSpeedChange(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun forwardValue(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun forwardToCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun forwardResult(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun dispatchResult(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun bindCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun bindAlarmCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForTouchExplorationListener(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForStateListenerBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForSearchPaddingListener(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForSearchInsetsListener(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForSdkEventConsumer(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForScanResultCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForPlayerStateBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForPlayerListenerBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForPermissionResultCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForPermissionResultBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForMediaSourceFactoryBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForDragHandleClickBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForDisplayChangeListener(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForContentRefreshListener(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForAnalyticsEventBinderK(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForAnalyticsEventBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForAnalyticsActivityResultBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForActivityResultCallback(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
    @JvmStatic fun invokeForActivityResultBinder(callback: Function1<Any?, Any?>, value: Any?) { callback(value) }
}
