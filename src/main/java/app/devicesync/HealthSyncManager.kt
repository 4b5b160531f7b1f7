/*
 * Coordinates a wearable's event streams through one shared session hub and posts health readings
 * to a report API as Gson-encoded JSON. Each listener kind is added to a set on the hub, and the
 * first addition installs one dispatcher on the BLE connection. Heart-rate, oxygen, sleep and step
 * listeners are wrapped so readings are also reported. Step counts take the longest path: a step
 * sync and a follow-up sports sync are joined under one lock, today's steps are adjusted by a
 * sports baseline, and the merged list goes to the step listener at most once per generation.
 * setStepListener must run first, since it installs the sports listener and step wrapper that
 * drive this flow.
 */
package app.devicesync

import android.annotation.SuppressLint
import android.os.SystemClock
import app.ui.ViewUtils
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.iot.model.BloodOxygenReportData
import com.selbedex.crabapple.iot.model.CommonDeviceReportData
import com.selbedex.crabapple.iot.model.HeartRateReportData
import com.selbedex.crabapple.iot.model.SleepReportData
import com.selbedex.crabapple.iot.utesdk.model.IotDeviceShortcutSwitchListener
import com.selbedex.crabapple.iot.utesdk.model.StepOneDayReportDataKt
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.HttpString
import com.selbedex.crabapple.network.NetworkClient
import com.yc.utesdk.bean.CyweeSleepTimeInfo
import com.yc.utesdk.bean.DeviceParametersInfo
import com.yc.utesdk.bean.HeartRateBestValueInfo
import com.yc.utesdk.bean.HeartRateHourBestValueInfo
import com.yc.utesdk.bean.HeartRateInfo
import com.yc.utesdk.bean.HeartRateRestInfo
import com.yc.utesdk.bean.OxygenInfo
import com.yc.utesdk.bean.SleepInfo
import com.yc.utesdk.bean.SportsDataInfo
import com.yc.utesdk.bean.SportsModeInfo
import com.yc.utesdk.bean.StepOneDayAllInfo
import com.yc.utesdk.listener.CallSmsAppRemindListener
import com.yc.utesdk.listener.DeviceBatteryListener
import com.yc.utesdk.listener.HeartRateChangeListener
import com.yc.utesdk.listener.MultiSportsListener
import com.yc.utesdk.listener.OxygenChangeListener
import com.yc.utesdk.listener.SimpleCallbackListener
import com.yc.utesdk.listener.SleepChangeListener
import com.yc.utesdk.listener.StepChangeListener
import com.yc.utesdk.listener.WatchFaceCustomListener
import com.yc.utesdk.listener.WatchFaceOnlineListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds step-sync state shared by the step wrapper, the sports listener and flushSteps; every
 * read-modify-write of those flags happens inside synchronized(lock).
 */
class HealthSyncManager {
    /**
     * Every device call and listener set in this class goes through this one hub instance, so
     * listeners added here are shared with other users of the hub.
     */
    @JvmField
    val bleSession: UteSdkHub = UteSdkHub.getInstance()

    val disposables = CompositeDisposable()

    /**
     * Looked up through NetworkClient on each access rather than cached in a field.
     */
    private val reportApi get() = NetworkClient.getService(DeviceReportApiService::class.java)

    /**
     * Shared by step, heart-rate, blood-oxygen and sleep reports; each type keeps its own entry,
     * so only payloads of the same type can suppress one another.
     */
    private val deduplicator = ReportDeduplicator()

    // Suppresses a report when the same payload for a data type was already sent within the window.
    private class ReportDeduplicator {
        // Keeps only the hash of the last sent payload and the wall-clock millis when it was sent,
        // not the payload itself.
        private data class DedupEntry(val hash: Int, val timestamp: Long)

        // Keyed by the data type string ("step", "heart_rate", "blood_oxygen", "sleep"), so it
        // holds at most one entry per type; concurrent map because reports can start from
        // different callback threads.
        private val lastReports = ConcurrentHashMap<String, DedupEntry>(4)
        private val windowMillis = 60_000L

        // Example: a "step" payload sent at t=0 is stored; the same payload at t=30s returns
        // false; at t=61s it returns true and restarts the window; a different payload at any time
        // returns true.
        fun shouldReport(dataType: String, json: String): Boolean {
            val now = System.currentTimeMillis()
            val hash = json.hashCode()
            val last = lastReports[dataType]
            // Compares String.hashCode values, not full strings, and the window is measured from
            // the last payload that was actually allowed through.
            if (last != null && last.hash == hash && now - last.timestamp < windowMillis) {
                return false
            }
            // Only allowed reports refresh the entry, so repeated suppressed calls never extend
            // the window.
            lastReports[dataType] = DedupEntry(hash, now)
            return true
        }
    }

    /**
     * Successful responses are ignored for every report type; only failures trigger further work.
     */
    private object HeartRateAckHandler : Consumer<ApiResponse<Any?>> {
        override fun accept(r: ApiResponse<Any?>) {}
    }

    /**
     * On a failed heart-rate upload, hands the exact JSON and device address to reportCallback;
     * when reportCallback is null the failure is dropped.
     */
    private class HeartRateErrorHandler(
        private val manager: HealthSyncManager,
        private val deviceId: String,
        private val json: String
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            manager.reportCallback?.insertRecord("heart_rate", deviceId, json)
        }
    }

    private object StepAckHandler : Consumer<ApiResponse<Any?>> {
        override fun accept(r: ApiResponse<Any?>) {}
    }

    /**
     * Same fallback as HeartRateErrorHandler, used for batch heart-rate syncs so both paths store
     * records under "heart_rate".
     */
    private class HeartRateSyncErrorHandler(
        private val manager: HealthSyncManager,
        private val deviceId: String,
        private val json: String
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            manager.reportCallback?.insertRecord("heart_rate", deviceId, json)
        }
    }

    private object HeartRateSyncAckHandler : Consumer<ApiResponse<Any?>> {
        override fun accept(r: ApiResponse<Any?>) {}
    }

    /**
     * Fallback for failed blood-oxygen batch uploads, stored under "blood_oxygen".
     */
    private class OxygenSyncErrorHandler(
        private val manager: HealthSyncManager,
        private val deviceId: String,
        private val json: String
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            manager.reportCallback?.insertRecord("blood_oxygen", deviceId, json)
        }
    }

    private object OxygenSyncAckHandler : Consumer<ApiResponse<Any?>> {
        override fun accept(r: ApiResponse<Any?>) {}
    }

    /**
     * Fallback for failed real-time blood-oxygen uploads; shares the "blood_oxygen" record type
     * with the batch path.
     */
    private class OxygenErrorHandler(
        private val manager: HealthSyncManager,
        private val deviceId: String,
        private val json: String
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            manager.reportCallback?.insertRecord("blood_oxygen", deviceId, json)
        }
    }

    private object OxygenAckHandler : Consumer<ApiResponse<Any?>> {
        override fun accept(r: ApiResponse<Any?>) {}
    }

    /**
     * Fallback for failed sleep uploads, stored under "sleep" with the filtered payload that was
     * sent.
     */
    private class SleepErrorHandler(
        private val manager: HealthSyncManager,
        private val deviceId: String,
        private val json: String
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            manager.reportCallback?.insertRecord("sleep", deviceId, json)
        }
    }

    private object SleepAckHandler : Consumer<ApiResponse<Any?>> {
        override fun accept(r: ApiResponse<Any?>) {}
    }

    /**
     * Monitor for all step and sports sync flags below; callbacks read under it, then call
     * listeners and the network outside it.
     */
    @JvmField val lock = Any()
    /**
     * While true, step changes are buffered instead of forwarded, and step sync success triggers a
     * sports sync instead of an immediate flush.
     */
    @JvmField var sportsActive = false
    /**
     * Set when the step history has arrived during an active sports-aware sync; one of three
     * conditions flushSteps needs.
     */
    @JvmField var dataReceived = false
    /**
     * Set once the sports result (or its failure) has produced a baseline; flushSteps requires it
     * together with sportsActive and dataReceived.
     */
    @JvmField var resultPending = false
    /**
     * Guards against requesting the sports sync twice for the same step sync; also marks that a
     * sports result belongs to this flow.
     */
    @JvmField var syncInProgress = false
    /**
     * Step history buffered during an active sync; today's entry is kept current by
     * upsertDailyStep.
     */
    @JvmField var stepsList: MutableList<StepOneDayAllInfo>? = null
    /**
     * Passed to syncSportsData when the step history arrives; cleared with the rest of the sync
     * state.
     */
    @JvmField var syncKey: String? = null

    /**
     * flushSteps delivers only when appliedGeneration differs from generation, then sets them
     * equal, so each generation yields at most one callback; reset also sets them equal.
     */
    @JvmField var generation = 0
    @JvmField var appliedGeneration = -1

    /**
     * Minimum gap in elapsedRealtime millis between the last completed flush and a new sports sync
     * requested by a live step change.
     */
    private val throttleMillis = 5000L

    /**
     * Only the most recent setStepListener argument is kept here; flushSteps and the sports
     * listener deliver to it.
     */
    private var stepListener: StepChangeListener? = null
    /**
     * True while a live-step sports sync is outstanding, so further step changes do not request
     * another one.
     */
    @JvmField var reportScheduled = false
    /**
     * resetCount captured when the sync was scheduled; a result is applied only if no reset
     * happened since.
     */
    @JvmField var scheduledGeneration = -1
    /**
     * Highest same-day step record seen so far, merged with the new baseline when a scheduled
     * sports sync returns.
     */
    @Volatile @JvmField var latestStep: StepOneDayAllInfo? = null
    /**
     * 0 after reset, so with elapsedRealtime at 5000 or more the first live step change passes the
     * throttle.
     */
    @Volatile @JvmField var lastSyncTime = 0L
    /**
     * Sports adjustment for today's steps; starts at SportsExtra(0) and is replaced by each
     * applied sports result.
     */
    @Volatile @JvmField var baseline = StepDataMerger.SportsExtra(0)
    /**
     * Incremented only by reset; lets the sports listener reject results scheduled before a reset.
     */
    @JvmField var resetCount = 0

    /**
     * Receives failed report payloads via insertRecord; null means failures are discarded.
     */
    var reportCallback: DeviceDataSyncManager? = null

    companion object {
        @Volatile
        private var instance: HealthSyncManager? = null

        /**
         * Double-checked locking on the volatile field: the fast path skips the lock, and the
         * second null check inside it keeps a single instance when two threads race.
         */
        fun getInstance(): HealthSyncManager {
            return instance ?: synchronized(this) {
                instance ?: HealthSyncManager().also { instance = it }
            }
        }

        // Replaces today's entry in the pending step list, or appends it when none exists.
        private fun upsertDailyStep(manager: HealthSyncManager, info: StepOneDayAllInfo) {
            // Today's key in yyyyMMdd form, compared with extractDateKey of each record's
            // calendar.
            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            val list = manager.stepsList
            if (list != null) {
                // Example: with entries keyed 20240101 and today's key, today's entry at index 1
                // is replaced in place; if none matches, info is appended.
                val index = list.indexOfFirst { StepDataMerger.extractDateKey(it.calendar) == today }
                if (index >= 0) {
                    list[index] = info
                    return
                }
                list.add(info)
                return
            }
            // With no buffered list yet, a new one holding only today's record is created.
            manager.stepsList = mutableListOf(info)
        }
    }

    /**
     * Installs one MultiSportsListener on the current BLE connection; called from setStepListener
     * and again before each live-step sports sync, each time with a fresh object.
     */
    fun registerMultiSportsListener() {
        val listener = object : MultiSportsListener {
            override fun onMultiSportsSyncing() {}
            override fun onMultiSportsSyncSuccess(list: MutableList<SportsDataInfo>?) {
                var completing = false
                var schedulerTriggered = false
                synchronized(lock) {
                    // A sports result completes the step sync only while that sync is active and
                    // has requested sports data.
                    completing = sportsActive && syncInProgress
                    // Otherwise it serves a live-step request, but only if one is outstanding and
                    // was scheduled in the current reset cycle; a stale one is ignored.
                    schedulerTriggered = !completing && reportScheduled && scheduledGeneration == resetCount
                    if (completing || schedulerTriggered) {
                        baseline = StepDataMerger.summarizeToday(list)
                        resultPending = true
                    }
                    // Any result that does not complete the step sync ends an outstanding
                    // live-step request, even a stale one.
                    if (!completing) {
                        reportScheduled = false
                    }
                }
                // Callbacks run outside the lock so listener code cannot block other threads
                // waiting on it.
                if (completing) {
                    flushSteps(null)
                } else if (schedulerTriggered) {
                    val s = latestStep
                    if (s != null) {
                        // Merges the best step record seen with the new baseline; nothing is sent
                        // when no step record was captured.
                        val merged = StepDataMerger.mergeDay(s, baseline)
                        stepListener?.onStepChange(merged)
                        reportSteps(listOf(merged))
                    }
                }
            }
            // On failure the step sync still finishes, using a zero baseline so unadjusted steps
            // are delivered.
            override fun onMultiSportsSyncFail() {
                var completing = false
                synchronized(lock) {
                    completing = sportsActive && syncInProgress
                    if (completing) {
                        baseline = StepDataMerger.SportsExtra(0)
                        resultPending = true
                    }
                    // Cleared whether or not a step sync was completing, so a failed live-step
                    // request can be scheduled again.
                    reportScheduled = false
                }
                if (completing) flushSteps(null)
            }
            override fun onMultiSportsRealData(sportsRealDataInfo: com.yc.utesdk.bean.SportsRealDataInfo?) {}
            override fun onMultiSportsStatus(success: Boolean, status: Int, mode: Int) {}
            override fun onQuerySportsMode(success: Boolean, status: Int, mode: Int) {}
            override fun onSetSportsModeList(success: Boolean) {}
            override fun onQuerySportsModeList(success: Boolean, status: Int, count: Int, list: MutableList<SportsModeInfo>?) {}
            override fun onSportsLocation(success: Boolean, status: Int) {}
            override fun onSportStatusChange(status: Int, mode: Int) {}
        }
        // When no BLE connection exists the listener is built but not installed.
        bleSession.getBleConnection()?.setMultiSportsListener(listener)
    }

    /**
     * Clears all step and sports sync state in one locked step; callbacks already past their lock
     * may still finish with values they read.
     */
    fun reset() {
        synchronized(lock) {
            sportsActive = false
            dataReceived = false
            resultPending = false
            syncInProgress = false
            stepsList = null
            syncKey = null
            baseline = StepDataMerger.SportsExtra(0)
            latestStep = null
            reportScheduled = false
            scheduledGeneration = -1
            lastSyncTime = 0L
            // A bumped resetCount invalidates any live-step sports request scheduled earlier.
            resetCount++
            generation++
            appliedGeneration = generation
        }
    }

    /**
     * False when the hub has no BLE client.
     */
    fun isBluetoothEnabled(): Boolean = bleSession.getBleClient()?.isBluetoothEnable() ?: false

    /**
     * A null deviceId asks the client about any connection; a given one checks that address.
     */
    fun isConnected(deviceId: String?): Boolean {
        return try {
            if (deviceId != null) {
                bleSession.getBleClient()?.isConnected(deviceId) ?: false
            } else {
                bleSession.getBleClient()?.isConnected() ?: false
            }
        } catch (se: SecurityException) {
            false
        }
    }

    // Delivers the merged step history at most once per generation.
    private fun flushSteps(extraList: MutableList<StepOneDayAllInfo>?) {
        var shouldCallback: Boolean
        var mergedList: MutableList<StepOneDayAllInfo>?

        synchronized(lock) {
            // Full completion needs an active sync, received history and a sports result; missing
            // any of them means no delivery.
            val sportsDataValid = sportsActive && dataReceived && resultPending
            // A plain step history that arrives outside a sports-aware sync may still be delivered
            // once per generation, merged with the current baseline.
            val inCallbackGap = !sportsActive && appliedGeneration != generation && extraList != null

            if (sportsDataValid) {
                // A second completion in the same generation returns nothing and leaves state
                // unchanged.
                shouldCallback = appliedGeneration != generation
                if (shouldCallback) {
                    appliedGeneration = generation
                    // Buffered history wins; extraList is only a fallback and is null when called
                    // from the sports listener.
                    mergedList = StepDataMerger.mergeExtraIntoDays(stepsList ?: extraList, baseline)
                    // Starts the throttle window that gates the next live-step sports request.
                    lastSyncTime = SystemClock.elapsedRealtime()
                    sportsActive = false
                    dataReceived = false
                    resultPending = false
                    syncInProgress = false
                    stepsList = null
                    syncKey = null
                } else {
                    mergedList = null
                }
            } else if (inCallbackGap) {
                // This path leaves sync flags and lastSyncTime untouched and only marks the
                // generation applied.
                mergedList = StepDataMerger.mergeExtraIntoDays(extraList, baseline)
                shouldCallback = appliedGeneration != generation
                if (shouldCallback) {
                    appliedGeneration = generation
                }
            } else {
                shouldCallback = false
                mergedList = null
            }
        }

        // State is already updated under the lock even if no listener is set, so a later call
        // cannot deliver this generation.
        if (shouldCallback) {
            // Today's merged record, if present, is also sent as a single step change after the
            // full history.
            val merged = mergedList?.find { StepDataMerger.isToday(it) }
            val listener = stepListener
            if (listener != null) {
                // Order is fixed: full history to the listener, then the upload, then today's step
                // change.
                listener.onStepSyncSuccess(mergedList)
                if (mergedList != null) reportSteps(mergedList!!)
                if (merged != null) listener.onStepChange(merged)
            }
        }
    }

    /**
     * Keeps the record with the highest step count for the same day. An equal count, or a record
     * for a different day, replaces the stored record.
     */
    private fun updateLatestStep(info: StepOneDayAllInfo) {
        val current = latestStep
        // Example: stored 5000 steps today, new 4800 today keeps 5000; new 5000 replaces it; a
        // record for another day with 100 replaces it.
        if (current == null ||
            StepDataMerger.extractDateKey(current.calendar) != StepDataMerger.extractDateKey(info.calendar) ||
            info.step >= current.step) {
            latestStep = info
        }
    }

    /**
     * Removes from the hub set; the dispatcher installed on the connection stays in place.
     */
    fun removeShortcutSwitchListener(listener: IotDeviceShortcutSwitchListener) {
        bleSession.shortcutSwitchListeners?.remove(listener)
    }

    fun removeCallbackListener(listener: SimpleCallbackListener) {
        bleSession.simpleCallbackListeners?.remove(listener)
    }

    /**
     * Uploads step records as one smart-band report; an empty list sends nothing.
     */
    @SuppressLint("CheckResult")
    private fun reportSteps(allInfo: List<StepOneDayAllInfo>) {
        if (allInfo.isEmpty()) return
        // Both the body's device id and the failure record use the device address, or an empty
        // string when none is known.
        val deviceId = bleSession.getDeviceAddress() ?: ""
        val model = bleSession.getDeviceAddress() ?: ""
        val reports = allInfo.map { StepOneDayReportDataKt.toReportData(it) }
        val body = CommonDeviceReportData.createSmartBand(deviceId, reports)
        val json = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)
        // An identical step payload within 60 seconds of the last sent one is not uploaded.
        if (!deduplicator.shouldReport("step", json)) return

        // Request runs on the IO scheduler and results arrive on the main thread; the subscription
        // is not kept.
        reportApi.reportDailyHealthData(HttpString(json))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StepAckHandler,
                object : io.reactivex.rxjava3.functions.Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // A failed upload is stored with its JSON under "step" for the device
                        // address.
                        reportCallback?.insertRecord("step", model, json)
                    }
                }
            )
    }

    /**
     * First addition creates the hub set and installs one dispatcher that serves the whole set;
     * later additions only join the set.
     */
    fun addSmsRemindListener(listener: CallSmsAppRemindListener) {
        val set = bleSession.callRemindListeners
        if (set == null) {
            val newSet = mutableSetOf<CallSmsAppRemindListener>()
            bleSession.callRemindListeners = newSet
            newSet.add(listener)
            bleSession.getBleConnection()?.setCallSmsAppRemindListener(CallRemindDispatcher(bleSession))
        } else {
            set.add(listener)
        }
    }

    /**
     * Same create-then-install pattern as call reminders, for battery events.
     */
    fun addBatteryListener(listener: DeviceBatteryListener) {
        val set = bleSession.batteryListeners
        if (set == null) {
            val newSet = mutableSetOf<DeviceBatteryListener>()
            bleSession.batteryListeners = newSet
            newSet.add(listener)
            bleSession.getBleConnection()?.setDeviceBatteryListener(BatteryDispatcher(bleSession))
        } else {
            set.add(listener)
        }
    }

    /**
     * Same pattern for shortcut switch events; removeShortcutSwitchListener undoes only the set
     * membership.
     */
    fun addShortcutSwitchListener(listener: IotDeviceShortcutSwitchListener) {
        val set = bleSession.shortcutSwitchListeners
        if (set == null) {
            val newSet = mutableSetOf<IotDeviceShortcutSwitchListener>()
            bleSession.shortcutSwitchListeners = newSet
            newSet.add(listener)
            bleSession.getBleConnection()?.setDeviceShortcutSwitchListener(ShortcutSwitchDispatcher(bleSession))
        } else {
            set.add(listener)
        }
    }

    /**
     * Each call adds a new wrapper compared by identity, so adding the same listener twice makes
     * it receive and report each event twice.
     */
    fun addHeartRateListener(listener: HeartRateChangeListener) {
        val wrapper = HeartRateListenerWrapper(listener, this)
        // Heart-rate wrappers are kept in the hub's stepDataListeners set and served by
        // HeartRateRelay.
        val set = bleSession.stepDataListeners
        if (set == null) {
            val newSet = mutableSetOf<Any>()
            bleSession.stepDataListeners = newSet
            newSet.add(wrapper)
            bleSession.getBleConnection()?.setHeartRateChangeListener(HeartRateRelay(bleSession))
        } else {
            set.add(wrapper)
        }
    }

    /**
     * Oxygen wrappers are kept in the hub's sportsDataListeners set; as with heart rate, each call
     * adds a distinct wrapper.
     */
    fun addOxygenListener(listener: OxygenChangeListener) {
        val wrapper = OxygenListenerWrapper(listener, this)
        val set = bleSession.sportsDataListeners
        if (set == null) {
            val newSet = mutableSetOf<Any>()
            bleSession.sportsDataListeners = newSet
            newSet.add(wrapper)
            bleSession.getBleConnection()?.setOxygenChangeListener(OxygenDispatcher(bleSession))
        } else {
            set.add(wrapper)
        }
    }

    /**
     * Same create-then-install pattern for simple callbacks; removeCallbackListener removes from
     * this set.
     */
    fun addCallbackListener(listener: SimpleCallbackListener) {
        val set = bleSession.simpleCallbackListeners
        if (set == null) {
            val newSet = mutableSetOf<SimpleCallbackListener>()
            bleSession.simpleCallbackListeners = newSet
            newSet.add(listener)
            bleSession.getBleConnection()?.setSimpleCallbackListener(SimpleCallbackDispatcher(bleSession))
        } else {
            set.add(listener)
        }
    }

    /**
     * Sleep wrappers are kept in the hub's firmwareListeners set and served by SleepDispatcher.
     */
    fun addSleepListener(listener: SleepChangeListener) {
        val wrapper = SleepListenerWrapper(listener, this)
        val set = bleSession.firmwareListeners
        if (set == null) {
            val newSet = mutableSetOf<Any>()
            bleSession.firmwareListeners = newSet
            newSet.add(wrapper)
            bleSession.getBleConnection()?.setSleepChangeListener(SleepDispatcher(bleSession))
        } else {
            set.add(wrapper)
        }
    }

    /**
     * Replaces the listener that flushes deliver to, installs the sports listener, and adds a step
     * wrapper; each call adds another wrapper tied to its own listener.
     */
    fun setStepListener(listener: StepChangeListener) {
        stepListener = listener
        registerMultiSportsListener()
        // Sits between the step dispatcher and the caller, buffering during sports-aware syncs and
        // merging baselines before forwarding.
        val wrapper = object : StepChangeListener {
            override fun onStepChange(info: StepOneDayAllInfo?) {
                var sportsActiveLocal = false
                synchronized(lock) {
                    sportsActiveLocal = sportsActive
                    // During an active sync, today's live steps only update the buffer and best
                    // record; they are not forwarded.
                    if (sportsActiveLocal && info != null && StepDataMerger.isToday(info)) {
                        upsertDailyStep(this@HealthSyncManager, info)
                        updateLatestStep(info)
                    }
                }
                // Buffered changes are delivered later by flushSteps as part of the merged
                // history.
                if (sportsActiveLocal) return
                // Outside the throttle window, request a sports sync to refresh the baseline.
                if (info != null && StepDataMerger.isToday(info)) {
                    val now = SystemClock.elapsedRealtime()
                    // Example: last flush at 10000 ms elapsed, a change at 13000 ms is skipped; at
                    // 15000 ms a sports sync may be requested.
                    if (now - lastSyncTime >= throttleMillis) {
                        val schedule: Boolean
                        synchronized(lock) {
                            if (sportsActive) {
                                schedule = false
                            } else {
                                updateLatestStep(info)
                                // Only one live-step request is outstanding at a time; the sports
                                // listener clears the flag when a result arrives.
                                schedule = !reportScheduled
                                if (schedule) {
                                    reportScheduled = true
                                    // Tags the request with the current reset cycle so a result
                                    // after reset is ignored.
                                    scheduledGeneration = resetCount
                                }
                            }
                        }
                        if (schedule) {
                            registerMultiSportsListener()
                            // A null key asks for sports data without the step-sync key.
                            bleSession.syncSportsData(null)
                        }
                    }
                }
                // Today's record is forwarded with the current baseline added; records for other
                // days and null pass through unchanged.
                val merged = if (info != null && StepDataMerger.isToday(info)) {
                    StepDataMerger.mergeDay(info, baseline)
                } else info
                listener.onStepChange(merged)
                // Every forwarded record is also uploaded, subject to the step duplicate check.
                if (merged != null) reportSteps(listOf(merged))
            }

            // Clears the sync flags and buffer but keeps baseline, latestStep and any outstanding
            // live-step request.
            override fun onStepSyncFail() {
                synchronized(lock) {
                    sportsActive = false
                    dataReceived = false
                    resultPending = false
                    syncInProgress = false
                    stepsList = null
                    syncKey = null
                }
                listener.onStepSyncFail()
            }

            // During an active sync the history is buffered and a sports sync is requested;
            // otherwise it goes straight to flushSteps.
            override fun onStepSyncSuccess(list: MutableList<StepOneDayAllInfo>?) {
                val sportsCompleted: Boolean
                synchronized(lock) {
                    sportsCompleted = sportsActive
                    if (sportsCompleted) {
                        // The delivered list replaces anything upsertDailyStep buffered earlier.
                        stepsList = list
                        dataReceived = true
                        if (list != null) {
                            val todayStep = list.find { StepDataMerger.isToday(it) }
                            if (todayStep != null) updateLatestStep(todayStep)
                        }
                    }
                }
                if (sportsCompleted) {
                    val key: String?
                    synchronized(lock) {
                        // Rechecked under a fresh lock because state may change between the two
                        // blocks; the return leaves onStepSyncSuccess since synchronized is
                        // inline.
                        if (!sportsActive || syncInProgress || !dataReceived) return
                        syncInProgress = true
                        key = syncKey
                    }
                    // The sports result then completes the flow through the sports listener's
                    // completing path.
                    bleSession.syncSportsData(key)
                } else flushSteps(list)
            }

            override fun onStepSyncing() {
                listener.onStepSyncing()
            }
        }

        // Step wrappers share the hub's settingListeners set; only the first addition installs
        // StepDispatcher.
        val set = bleSession.settingListeners
        if (set == null) {
            val newSet = mutableSetOf<StepChangeListener>()
            bleSession.settingListeners = newSet
            newSet.add(wrapper)
            bleSession.getBleConnection()?.setStepChangeListener(StepDispatcher(bleSession))
        } else {
            set.add(wrapper)
        }
    }

    /**
     * Forwards every heart-rate event to the caller; real-time readings and batch syncs are also
     * uploaded.
     */
    private class HeartRateListenerWrapper(private val listener: HeartRateChangeListener, private val manager: HealthSyncManager) : HeartRateChangeListener {
        override fun onHeartRateBestValue(info: HeartRateBestValueInfo?) { listener.onHeartRateBestValue(info) }
        override fun onHeartRateHourRestBestValue(info: HeartRateHourBestValueInfo?) { listener.onHeartRateHourRestBestValue(info) }
        @SuppressLint("CheckResult")
        override fun onHeartRateRealTime(info: HeartRateInfo?) {
            listener.onHeartRateRealTime(info)
            // The caller is told first, even for a null reading, which is not uploaded.
            if (info == null) return
            val deviceId = manager.bleSession.getDeviceAddress() ?: ""
            val report = HeartRateReportData.from(info)
            val body = CommonDeviceReportData.createSmartBand(deviceId, mutableListOf(report))
            val json = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)
            val m = manager.bleSession.getDeviceAddress() ?: ""
            // Real-time and batch heart-rate uploads share the "heart_rate" entry, so each can
            // replace the other's window.
            if (!manager.deduplicator.shouldReport("heart_rate", json)) return
            manager.reportApi.reportHeartRate(HttpString(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    HeartRateAckHandler,
                    HeartRateErrorHandler(manager, m, json)
                )
        }
        override fun onHeartRateRest(info: HeartRateRestInfo?) { listener.onHeartRateRest(info) }
        override fun onHeartRateRestSyncFail() { listener.onHeartRateRestSyncFail() }
        override fun onHeartRateRestSyncSuccess(list: MutableList<HeartRateRestInfo>?) { listener.onHeartRateRestSyncSuccess(list) }
        override fun onHeartRateRestSyncing() { listener.onHeartRateRestSyncing() }
        override fun onHeartRateStatus(success: Boolean, status: Int) { listener.onHeartRateStatus(success, status) }
        override fun onHeartRateSyncFail() { listener.onHeartRateSyncFail() }
        @SuppressLint("CheckResult")
        override fun onHeartRateSyncSuccess(list: MutableList<HeartRateInfo>?) {
            listener.onHeartRateSyncSuccess(list)
            // Null or empty batches are forwarded but not uploaded.
            if (list.isNullOrEmpty()) return
            val deviceId = manager.bleSession.getDeviceAddress() ?: ""
            val reports = list.map { HeartRateReportData.from(it) }
            val body = CommonDeviceReportData.createSmartBand(deviceId, reports)
            val json = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)
            val m = manager.bleSession.getDeviceAddress() ?: ""
            if (!manager.deduplicator.shouldReport("heart_rate", json)) return
            manager.reportApi.reportHeartRate(HttpString(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    HeartRateSyncAckHandler,
                    HeartRateSyncErrorHandler(manager, m, json)
                )
        }
        override fun onHeartRateSyncing() { listener.onHeartRateSyncing() }
    }

    /**
     * Forwards oxygen events and uploads real-time readings and batch syncs under "blood_oxygen".
     */
    private class OxygenListenerWrapper(private val listener: OxygenChangeListener, private val manager: HealthSyncManager) : OxygenChangeListener {
        @SuppressLint("CheckResult")
        override fun onOxygenRealTime(info: OxygenInfo?) {
            listener.onOxygenRealTime(info)
            // A null real-time reading is forwarded but not uploaded.
            if (info == null) return
            val deviceId = manager.bleSession.getDeviceAddress() ?: ""
            val reports = BloodOxygenReportData.from(info)
            val body = CommonDeviceReportData.createSmartBand(deviceId, listOf(reports))
            val json = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)
            val m = manager.bleSession.getDeviceAddress() ?: ""
            if (!manager.deduplicator.shouldReport("blood_oxygen", json)) return
            manager.reportApi.reportBloodOxygen(HttpString(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    OxygenAckHandler,
                    OxygenErrorHandler(manager, m, json)
                )
        }
        override fun onOxygenStatus(success: Boolean, status: Int) { listener.onOxygenStatus(success, status) }
        override fun onOxygenSyncFail() { listener.onOxygenSyncFail() }
        @SuppressLint("CheckResult")
        override fun onOxygenSyncSuccess(list: MutableList<OxygenInfo>?) {
            listener.onOxygenSyncSuccess(list)
            // Unlike heart rate, there is no empty check: a null or empty batch is still encoded
            // and sent unless the duplicate check stops it.
            val deviceId = manager.bleSession.getDeviceAddress() ?: ""
            val reports = list?.map { BloodOxygenReportData.from(it) }
            val body = CommonDeviceReportData.createSmartBand(deviceId, reports)
            val json = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)
            val m = manager.bleSession.getDeviceAddress() ?: ""
            if (!manager.deduplicator.shouldReport("blood_oxygen", json)) return
            manager.reportApi.reportBloodOxygen(HttpString(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    OxygenSyncAckHandler,
                    OxygenSyncErrorHandler(manager, m, json)
                )
        }
        override fun onOxygenSyncing() { listener.onOxygenSyncing() }
    }

    /**
     * Forwards sleep events unchanged except successful syncs, which are filtered before
     * forwarding and uploading.
     */
    private class SleepListenerWrapper(private val listener: SleepChangeListener, private val manager: HealthSyncManager) : SleepChangeListener {
        override fun <T : Any?> onSleepAlarmClock(success: Boolean, status: Int, info: T) { listener.onSleepAlarmClock(success, status, info) }
        override fun onSleepSyncFail() { listener.onSleepSyncFail() }
        override fun onSleepSyncing() { listener.onSleepSyncing() }
        override fun onCyweeSleepSyncSuccess(list: MutableList<CyweeSleepTimeInfo>?) { listener.onCyweeSleepSyncSuccess(list) }
        @SuppressLint("CheckResult")
        override fun onSleepSyncSuccess(list: MutableList<SleepInfo>?) {
            // A null list is neither forwarded to the caller nor uploaded.
            if (list == null) return
            // Today's records shorter than 180 minutes are left out.
            val filtered = ArrayList<SleepInfo>().apply {
                list.forEach { sleep ->
                    val isToday = StepDataMerger.extractDateKey(sleep.getCalendar()) == StepDataMerger.todayKey()
                    // Example: today's 150 is dropped, today's 200 is kept, yesterday's 150 is
                    // kept.
                    if (!isToday || sleep.getTotalSleepTime() >= 180) {
                        add(sleep)
                    }
                }
            }
            // The caller sees the same filtered list that is uploaded; an empty result is still
            // sent.
            listener.onSleepSyncSuccess(filtered)
            val deviceId = manager.bleSession.getDeviceAddress() ?: ""
            val reports = filtered.map { SleepReportData.from(it) }
            val body = CommonDeviceReportData.createSmartBand(deviceId, reports)
            val json = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)
            val m = manager.bleSession.getDeviceAddress() ?: ""
            // Identical sleep payloads within 60 seconds are not uploaded again.
            if (!manager.deduplicator.shouldReport("sleep", json)) return
            manager.reportApi.reportSleepData(HttpString(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SleepAckHandler,
                    SleepErrorHandler(manager, m, json)
                )
        }
    }

    /**
     * Creates the hub set and installs the dispatcher only once, then adds the listener on every
     * call.
     */
    fun addWatchFaceCustomListener(listener: WatchFaceCustomListener) {
        if (bleSession.alarmListeners == null) {
            bleSession.alarmListeners = mutableSetOf<Any>()
            bleSession.getBleConnection()?.setWatchFaceCustomListener(WatchFaceCustomDispatcher(bleSession))
        }
        bleSession.alarmListeners?.add(listener)
    }

    /**
     * Same pattern for online watch-face events, kept in the hub's deviceInfoListeners set.
     */
    fun addWatchFaceOnlineListener(listener: WatchFaceOnlineListener) {
        if (bleSession.deviceInfoListeners == null) {
            bleSession.deviceInfoListeners = mutableSetOf<Any>()
            bleSession.getBleConnection()?.setWatchFaceOnlineListener(WatchFaceOnlineDispatcher(bleSession))
        }
        bleSession.deviceInfoListeners?.add(listener)
    }

    /**
     * Passes parameters to the current connection; nothing is sent when there is no connection.
     */
    fun syncDeviceParameters(params: DeviceParametersInfo) {
        bleSession.getBleConnection()?.syncDeviceParameters(params)
    }
}
