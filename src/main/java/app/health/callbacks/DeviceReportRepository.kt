/*
 * Fetches health records that a wearable device reported, with one request per metric, and hands
 * each result to the caller's ResultCallback through a callback adapter for that metric. Every
 * loader except loadDailyActivity works the same way. It converts the device type text to an Int,
 * builds a time window that starts at the given start time and ends at the value DateUtils.nextDay
 * gives for it, then passes a DeviceReportApiService request and an adapter to
 * NetworkHelper.subscribeWithCallback. The class keeps no state between calls, so the loaders can
 * be called in any order and their results arrive asynchronously.
 */
package app.health.callbacks

import app.login.network.ResultCallback
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.iot.model.DailyActivityData
import com.selbedex.crabapple.iot.model.HeartRateData
import com.selbedex.crabapple.iot.model.HrvData
import com.selbedex.crabapple.iot.model.OxygenData
import com.selbedex.crabapple.iot.model.SleepData
import com.selbedex.crabapple.iot.model.TemperatureData
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import app.ui.DateUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Date

/**
 * 设备端上报数据拉取
 */
internal class DeviceReportRepository : HealthDataLoader {

    override fun loadSleepData(
        imei: String,
        deviceType: String,
        deviceModel: String,
        startTime: String,
        callback: ResultCallback<SleepData>
    ) {
        // Device type text that is not a number falls back to 0 instead of throwing: "5" becomes
        // 5, while "" or "abc" becomes 0.
        val deviceTypeLong = deviceType.toIntOrNull() ?: 0
        val start = startTime
        // The start time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the end is formatted
        // with the same pattern, so both bounds reach the server in one format.
        val parsedDate: Date? = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")
        // If parsing yields null, the end falls back to the unparsed start string, so the request
        // covers a zero-length window instead of failing on the device.
        val end = if (parsedDate != null) {
            DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", DateUtils.nextDay(parsedDate))
        } else {
            startTime
        }

        /**
         * 数据类型：
         *  BO – bloodoxygen
         *  HR – heartrate
         *  HRV – Heart rate variability
         */
        val dataTypes = listOf("BO", "HR", "HRV")
        // Only observeOn is set here, so callbacks run on the main thread. SleepCallback also
        // receives the parsed device type.
        NetworkHelper.subscribeWithCallback(NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
            .getDailySleep(imei, deviceTypeLong, deviceModel, start, end, dataTypes)
            .observeOn(AndroidSchedulers.mainThread()), SleepCallback(deviceTypeLong, callback)
        )
    }

    override fun loadHrvData(
        imei: String,
        deviceType: String,
        deviceModel: String,
        startTime: String,
        callback: ResultCallback<HrvData>
    ) {
        val deviceTypeLong = deviceType.toIntOrNull() ?: 0
        val start = startTime
        // The window is derived the same way as in loadSleepData, including the fallback to the
        // start string when parsing fails.
        val parsedDate: Date? = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")
        val end = if (parsedDate != null) {
            DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", DateUtils.nextDay(parsedDate))
        } else {
            startTime
        }
        // Unlike the sleep request, this one sends no list of data types, and HrvCallback gets
        // only the caller's callback.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
                .getHrvData(imei, deviceTypeLong, deviceModel, start, end)
                .observeOn(AndroidSchedulers.mainThread()), HrvCallback(callback)
        )
    }

    override fun loadDailyActivity(
        imei: String,
        deviceType: String,
        deviceModel: String,
        time: String,
        callback: ResultCallback<DailyActivityData>
    ) {
        // Unlike the other loaders, this one sends the raw device type string and a single time
        // value straight to the API, with no Int conversion and no end bound.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
                .getDailyActivity(imei, deviceType, deviceModel, time)
                .observeOn(AndroidSchedulers.mainThread()), DailyActivityCallback(callback)
        )
    }

    override fun loadTemperature(
        imei: String,
        deviceType: String,
        deviceModel: String,
        startTime: String,
        callback: ResultCallback<TemperatureData>
    ) {
        val deviceTypeLong = deviceType.toIntOrNull() ?: 0
        val start = startTime
        // The temperature window follows the same rule: the end comes from DateUtils.nextDay, or
        // equals the start when parsing fails.
        val parsedDate: Date? = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")
        val end = if (parsedDate != null) {
            DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", DateUtils.nextDay(parsedDate))
        } else {
            startTime
        }
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
                .getTemperatureData(imei, deviceTypeLong, deviceModel, start, end)
                .observeOn(AndroidSchedulers.mainThread()), TemperatureCallback(callback)
        )
    }

    override fun loadHeartRate(
        imei: String,
        deviceType: String,
        deviceModel: String,
        startTime: String,
        callback: ResultCallback<HeartRateData>
    ) {
        val deviceTypeLong = deviceType.toIntOrNull() ?: 0

        val start = startTime
        // The heart-rate window is built the same way as the other windows, and the Int device
        // type also defaults to 0.
        val parsedDate: Date? = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")
        val end = if (parsedDate != null) {
            DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", DateUtils.nextDay(parsedDate))
        } else {
            startTime
        }
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
                .getDailyHeartRate(imei, deviceTypeLong, deviceModel, start, end)
                .observeOn(AndroidSchedulers.mainThread()), HeartRateCallback(callback)
        )
    }

    override fun loadOxygen(
        imei: String,
        deviceType: String,
        deviceModel: String,
        startTime: String,
        callback: ResultCallback<OxygenData>
    ) {
        val deviceTypeLong = deviceType.toIntOrNull() ?: 0

        val start = startTime
        val parsedDate: Date? = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")
        val end = if (parsedDate != null) {
            DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", DateUtils.nextDay(parsedDate))
        } else {
            startTime
        }
        // The oxygen request sends the same five arguments as the heart-rate request and differs
        // only in the endpoint and the adapter.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
                .getDailyOxygenData(imei, deviceTypeLong, deviceModel, start, end)
                .observeOn(AndroidSchedulers.mainThread()), OxygenCallback(callback)
        )
    }
}
