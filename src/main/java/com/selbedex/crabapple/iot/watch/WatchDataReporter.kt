/*
 * Turns watch readings into one JSON body per call and posts it to the report service through the
 * shared upload path. Each public report method drops invalid readings, normalizes timestamps,
 * builds a device-tagged body with CommonDeviceReportData.createWatch, serializes it with gson and
 * passes it to upload with a type key. upload skips blank addresses or bodies and asks the
 * deduplicator whether an identical body for that key went out less than a minute ago. It then
 * subscribes the request on the io scheduler and observes the result on the main thread. A failed
 * request hands the type, address and body to the sync manager when an application is available.
 */
package com.selbedex.crabapple.iot.watch

import android.annotation.SuppressLint
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.iot.model.BdSleepStateData
import com.selbedex.crabapple.iot.model.BloodPressureReportData
import com.selbedex.crabapple.iot.model.CommonDeviceReportData
import com.selbedex.crabapple.iot.model.SleepReportData
import com.selbedex.crabapple.iot.sdk.model.CommonSleepData
import com.selbedex.crabapple.network.HttpString
import com.selbedex.crabapple.network.NetworkClient
import device.sync.DeviceHub
import app.devicesync.DeviceDataSyncManager
import healthdata.BloodPressureRecord
import healthdata.DeviceInfo
import healthdata.HeartRateRecord
import healthdata.OxygenRecord
import healthdata.StepRecord
import healthdata.TemperatureRecord
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import app.ui.ViewUtils

/**
 * Watch real-time data reporter — triggered immediately on receiving watch data, reports to server
 *
 * - Skips uploading the same data of a type again within 1 minute (cache based on data body hash)
 * - On failure, the data is handed to the local sync manager
 */
object WatchDataReporter {

    /**
     * Created once, on first access of the object, and shared by every report method.
     */
    private val reportApi: DeviceReportApiService =
        NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)

    /** Current device model */
    private fun deviceModel(): String = DeviceHub.getInstance().deviceModel ?: ""

    // ========== Deduplication Cache ==========

    class UploadDeduplicator(private val uploadIntervalMs: Long) {
        /**
         * Holds, per key, the hash of the last body allowed through and the time it was allowed.
         */
        data class DedupEntry(val hash: Int, val timestamp: Long)
        /**
         * Keyed by data type, so each type keeps only its latest entry; 8 is just the initial
         * capacity.
         */
        private val cache = ConcurrentHashMap<String, DedupEntry>(8)

        /** true = should upload, false = duplicate */
        fun shouldUpload(key: String, data: String): Boolean {
            val now = System.currentTimeMillis()
            /**
             * Only the String hash is compared, so two bodies with equal hashes are treated as the
             * same data inside the window.
             */
            val hash = data.hashCode()
            val existing = cache[key]
            /**
             * With the 60 000 ms interval, a body allowed at t=0 and offered again at t=59 999 is
             * rejected, but at t=60 000 it passes. A different body under the same key always
             * passes and replaces the entry.
             */
            if (existing != null && existing.hash == hash && now - existing.timestamp < uploadIntervalMs) return false
            /**
             * The timestamp is refreshed only when an upload is allowed, so rejected repeats do
             * not extend the window.
             */
            cache[key] = DedupEntry(hash, now)
            return true
        }
    }

    private const val DEDUP_INTERVAL_MS = 60_000L
    private val deduplicator = UploadDeduplicator(DEDUP_INTERVAL_MS)

    // ========== Utility Methods ==========

    @JvmStatic
    fun normalizeTimestamp(raw: Long): Long = when {
        // Zero or negative times are replaced with the current time.
        raw <= 0L -> System.currentTimeMillis()
        // Values below 100 000 000 000 are read as seconds, so 1 700 000 000 becomes 1 700 000 000
        // 000, while a millisecond value such as 1 700 000 000 000 passes unchanged.
        raw < 100_000_000_000L -> raw * 1000L // Second timestamp -> millisecond
        else -> raw
    }

    /**
     * Returns null when WatchSdkManager has no application, and in that case failed uploads are
     * not stored.
     */
    private fun syncManager(): DeviceDataSyncManager? =
        WatchSdkManager.application?.let { DeviceDataSyncManager.getInstance(it) }

    /**
     * A null address becomes an empty string, which upload then rejects as blank.
     */
    private fun macOrEmpty(address: String?): String = address ?: ""

    /**
     * Internal unified upload method
     * @param name Log name
     * @param summary Log summary
     * @param type Data type, also the deduplication key
     * @param address MAC address
     * @param body JSON to upload
     * @param force Skip deduplication
     * @param requestFactory Call upload API based on body
     */
    private fun upload(
        name: String,
        summary: String,
        type: String,
        address: String,
        body: String,
        force: Boolean = false,
        requestFactory: (String) -> Observable<*>
    ) {
        // Nothing is logged, sent or stored when either value is blank.
        if (address.isBlank() || body.isBlank()) return
        // force bypasses the deduplicator entirely, so a forced body is also not recorded in its
        // cache.
        if (!force && !deduplicator.shouldUpload(type, body)) {
            WatchLog.report(name, summary, "")
            return
        }
        // The body is logged before the request is built, so it appears even when the request
        // later fails.
        WatchLog.report(name, summary, "", body)
        requestFactory(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { WatchLog.report(name, summary, "") },
                { e ->
                    WatchLog.reportErr(name, summary, e)
                    // Only the error path stores the record; a successful upload leaves nothing
                    // for later sync.
                    syncManager()?.insertRecord(type, address, body)
                }
            )
    }

    // ========== Individual Watch Data ==========

    /** Report blood pressure */
    @SuppressLint("CheckResult")
    fun reportBloodPressure(address: String?, systolic: Int, diastolic: Int, timestamp: Long) {
        // Rejects non-positive readings before building a record; reportBloodPressureList filters
        // again for callers passing lists.
        if (systolic <= 0 || diastolic <= 0) return
        val record = BloodPressureRecord().apply {
            this.systolic = systolic
            this.diastolic = diastolic
            this.timestamp = timestamp
        }
        reportBloodPressureList(address, listOf(record))
    }

    /** Report blood pressure list */
    @SuppressLint("CheckResult")
    fun reportBloodPressureList(address: String?, list: List<BloodPressureRecord>) {
        // A reading counts only when both values are positive; if none do, nothing is sent.
        val validList = list.filter { it.systolic > 0 && it.diastolic > 0 }
        if (validList.isEmpty()) return
        val addr = macOrEmpty(address)

        // Each record's timestamp is normalized on its own, so seconds and milliseconds can be
        // mixed in one list.
        val reportData = validList.map { BloodPressureReportData(normalizeTimestamp(it.timestamp), it.systolic, it.diastolic) }
        // The summary reports the count and the last valid reading, not an average.
        val last = validList.last()
        val summary = "${validList.size}${last.systolic}/${last.diastolic}"

        val reportBody = CommonDeviceReportData.createWatch(addr, reportData, deviceModel())
        val reportJson = ViewUtils.gson.toJson(reportBody, CommonDeviceReportData::class.java)

        // Single and list calls share this key, so a single reading resent within a minute is
        // skipped when it yields the same JSON.
        upload("", summary, "blood_pressure", addr, reportJson) { json ->
            reportApi.reportBloodPressure(HttpString(json))
        }
    }

    /** Report heart rate */
    @SuppressLint("CheckResult")
    fun reportHeartRate(address: String?, bpm: Int, timestamp: Long) {
        // Non-positive rates are dropped here and again by the list filter.
        if (bpm <= 0) return
        val record = HeartRateRecord().apply {
            this.bpm = bpm
            this.timestamp = timestamp
        }
        reportHeartRateList(address, listOf(record))
    }

    /** Report heart rate list (one upload) */
    @SuppressLint("CheckResult")
    fun reportHeartRateList(address: String?, list: List<HeartRateRecord>) {
        val validList = list.filter { it.bpm > 0 }
        if (validList.isEmpty()) return
        val addr = macOrEmpty(address)

        // HeartRateReportItem takes the rate before the time, unlike BloodPressureReportData,
        // which takes the time first.
        val reportData = validList.map { HeartRateReportItem(it.bpm, normalizeTimestamp(it.timestamp)) }
        val last = validList.last()
        val summary = "${validList.size}${last.bpm}"

        val reportBody = CommonDeviceReportData.createWatch(addr, reportData, deviceModel())
        val reportJson = ViewUtils.gson.toJson(reportBody, CommonDeviceReportData::class.java)

        upload("", summary, "heart_rate", addr, reportJson) { json ->
            reportApi.reportHeartRate(HttpString(json))
        }
    }

    /** Report blood oxygen */
    @SuppressLint("CheckResult")
    fun reportOxygen(address: String?, spo2: Int, timestamp: Long) {
        if (spo2 <= 0) return
        val record = OxygenRecord().apply {
            this.spo2 = spo2
            this.timestamp = timestamp
        }
        reportOxygenList(address, listOf(record))
    }

    /** Report blood oxygen list (one upload) */
    @SuppressLint("CheckResult")
    fun reportOxygenList(address: String?, list: List<OxygenRecord>) {
        val validList = list.filter { it.spo2 > 0 }
        if (validList.isEmpty()) return
        val addr = macOrEmpty(address)

        // The time is passed by name to OxygenReportItem.
        val reportData = validList.map { OxygenReportItem(it.spo2, time = normalizeTimestamp(it.timestamp)) }
        val last = validList.last()
        val summary = "${validList.size}${last.spo2}%"

        val reportBody = CommonDeviceReportData.createWatch(addr, reportData, deviceModel())
        val reportJson = ViewUtils.gson.toJson(reportBody, CommonDeviceReportData::class.java)

        upload("", summary, "", addr, reportJson) { json ->
            reportApi.reportBloodOxygen(HttpString(json))
        }
    }

    /** Report sleep list (one upload) */
    @SuppressLint("CheckResult")
    fun reportSleep(address: String?, list: List<CommonSleepData>) {
        // Sleep entries are not validated; any non-empty list is sent whole.
        if (list.isEmpty()) return
        val addr = macOrEmpty(address)

        // Each entry becomes one SleepReportData, with its segments converted to BdSleepStateData
        // and the state's value used as status.
        val reportData = list.map { sleep ->
            SleepReportData.create(
                date = sleep.date,
                deepTime = sleep.deepSleepMinutes,
                lightTime = sleep.lightSleepMinutes,
                awakeTime = sleep.awakeMinutes,
                awakeCount = sleep.awakeCount,
                sleepStartTime = sleep.sleepStartTime,
                sleepEndTime = sleep.sleepEndTime,
                sleepTotalTime = sleep.totalSleepMinutes,
                remTime = sleep.remSleepMinutes,
                quality = sleep.sleepFeel,
                segments = sleep.segments.map { seg ->
                    BdSleepStateData(
                        start = seg.startTime,
                        end = seg.endTime,
                        length = seg.durationMinutes,
                        status = seg.state.value
                    )
                }
            )
        }

        // The summary describes only the first entry, while the body carries every entry.
        val first = list.first()
        val count = list.size
        val date = first.date
        val total = first.totalSleepMinutes
        val deep = first.deepSleepMinutes
        val light = first.lightSleepMinutes
        val summary = "$count$date$total$deep$light"
        val reportBody = CommonDeviceReportData.createWatch(addr, reportData, deviceModel())
        val reportJson = ViewUtils.gson.toJson(reportBody, CommonDeviceReportData::class.java)

        upload("", summary, "sleep", addr, reportJson) { json ->
            reportApi.reportSleepData(HttpString(json))
        }
    }

    /** Report step list (grouped by day, one entry per day) */
    @SuppressLint("CheckResult")
    fun reportStepList(address: String?, list: List<StepRecord>) {
        if (list.isEmpty()) return
        val addr = macOrEmpty(address)

        // A new formatter is built per record, and the raw timestamp goes to Date unnormalized, so
        // it is read as milliseconds; records whose times format to the same text fall into one
        // group.
        val dailyGroups = list.groupBy { step ->
            SimpleDateFormat("", Locale.getDefault()).format(Date(step.timestamp))
        }

        // Each group sums steps, distance and calories; distance and calories are added as Double
        // and narrowed back to Float.
        val reportData = dailyGroups.map { (date, items) ->
            val totalSteps = items.sumOf { it.steps }
            val totalDistance = items.sumOf { it.distance.toDouble() }.toFloat()
            val totalCalories = items.sumOf { it.calories.toDouble() }.toFloat()
            // The group's latest raw timestamp becomes the entry time.
            val maxTime = items.maxOfOrNull { it.timestamp }
            mapOf(
                "calendar" to date,
                "step" to totalSteps,
                "distance" to totalDistance,
                "calorie" to totalCalories,
                "time" to (maxTime ?: System.currentTimeMillis())
            )
        }

        if (reportData.isEmpty()) return

        // Summary totals come from the whole input list rather than from the per-group entries.
        val totalSteps = list.sumOf { it.steps }
        val totalCalories = list.sumOf { it.calories.toDouble() }.toFloat()
        val totalDistance = list.sumOf { it.distance.toDouble() }.toFloat()
        val caloriesText = "".format(totalCalories)
        val distanceText = "".format(totalDistance)
        val summary = "${reportData.size}$totalSteps$caloriesText$distanceText"

        val reportBody = CommonDeviceReportData.createWatch(addr, reportData, deviceModel())
        val reportJson = ViewUtils.gson.toJson(reportBody, CommonDeviceReportData::class.java)

        // Shares the step key with reportTodayTotal, so each call replaces the other's dedup
        // entry, while different bodies still pass.
        upload("", summary, "step", addr, reportJson) { json ->
            reportApi.reportDailyHealthData(HttpString(json))
        }
    }

    /** Report temperature list (one upload) */
    @SuppressLint("CheckResult")
    fun reportTemperatureList(address: String?, list: List<TemperatureRecord>) {
        // Only bodyTemp is checked; the second temperature value is sent as it is.
        val validList = list.filter { it.bodyTemp > 0 }
        if (validList.isEmpty()) return
        val addr = macOrEmpty(address)

        val reportData = validList.map {
            // The body temperature is written under two keys, and the time is sent as a String
            // rather than as a number.
            mapOf(
                "bodytemp" to it.bodyTemp,
                "temp" to it.bodyTemp,
                "" to it.temperature,
                "time" to normalizeTimestamp(it.timestamp).toString()
            )
        }

        // The summary shows the count and the last valid reading.
        val last = validList.last()
        val bodyTempText = "".format(last.bodyTemp)
        val temperatureText = "".format(last.temperature)
        val summary = "${validList.size}$bodyTempText$temperatureText"

        val body = CommonDeviceReportData.createWatch(addr, reportData, deviceModel())
        val reportJson = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)

        upload("", summary, "body_temp", addr, reportJson) { json ->
            reportApi.reportTemperature(HttpString(json))
        }
    }

    /** Report today's aggregated totals */
    @SuppressLint("CheckResult")
    fun reportTodayTotal(address: String?, data: DeviceInfo) {
        // Skips the report when no steps are counted, even if distance or calories are non-zero.
        if (data.steps <= 0) return
        val addr = macOrEmpty(address)

        val timestamp = normalizeTimestamp(data.timestamp)
        // Distance is divided by 1000 before sending, so 2500 becomes 2.5.
        val distanceKm = data.distance / 1000f

        // A single-item list, so the body has the same list shape as the other reports.
        val bodyList = listOf(
            DailyHealthReportItem(
                step = data.steps,
                distance = distanceKm,
                calorie = data.calories,
                time = timestamp
            )
        )

        val distanceText = "".format(distanceKm)
        val summary = "${data.steps}$distanceText${data.calories}"

        val body = CommonDeviceReportData.createWatch(addr, bodyList, deviceModel())
        val reportJson = ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)

        // The time comes from the normalized device timestamp, unlike reportStepList, which uses
        // raw record times.
        upload("", summary, "step", addr, reportJson) { json ->
            reportApi.reportDailyHealthData(HttpString(json))
        }
    }
}
