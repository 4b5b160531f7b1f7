/*
 * Loads one day's blood oxygen report for a device and publishes the report, its metrics, its
 * zones, a loading flag and an error text. init stores the device identity and a date, falling
 * back to today, then loads; selectDate reloads only for a new date. The day is sent to the loader
 * as "yyyy-MM-dd HH:mm:ss" at midnight. When a load ends without metrics or zones, placeholders
 * are posted for each one separately.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.network.ResultCallback
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.HeartRateZone
import com.selbedex.crabapple.iot.model.OxygenData
import com.selbedex.crabapple.iot.model.OxygenMetric
import com.selbedex.crabapple.iot.model.OxygenDataKt
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.health.callbacks.DeviceReportRepository
import app.health.callbacks.HealthDataLoader

class OxygenViewModel : BaseViewModel() {
    private val repository: HealthDataLoader = DeviceReportRepository()

    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val oxygenData = MutableLiveData<OxygenData?>()
    val metrics = MutableLiveData<List<OxygenMetric>>()
    val zones = MutableLiveData<List<HeartRateZone>>()

    private var imei: String = ""
    private var deviceType: String = ""
    private var deviceModel: String = ""
    /**
     * Today's date by default. It is changed only through init and selectDate.
     */
    var selectedDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        private set


    /**
     * Four placeholder metrics in fixed order, APNEA, RESP_RATE, LOW_OXYGEN and PI, each showing
     * "--" with its unit text.
     */
    private fun emptyMetrics(): List<OxygenMetric> = listOf(
        OxygenMetric(OxygenMetric.Type.APNEA, "-- 次"),
        OxygenMetric(OxygenMetric.Type.RESP_RATE, "-- 次/分"),
        OxygenMetric(OxygenMetric.Type.LOW_OXYGEN, "-- 秒"),
        OxygenMetric(OxygenMetric.Type.PI, "-- pi")
    )

    /**
     * Builds the zones through the same buildOxygenZones helper, given an empty list.
     */
    private fun emptyZones() = OxygenDataKt.buildOxygenZones(emptyList())

    private fun loadOxygenData(date: String) {
        // A string outside "yyyy-MM-dd" throws ParseException, which is caught here so the load
        // stops instead of crashing.
        val parsedDate = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // If the date did not parse, this returns before isLoading is raised, and nothing is
        // requested or reported.
        val formattedDate = parsedDate?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it)
        } ?: return

        isLoading.postValue(true)
        repository.loadOxygen(imei, deviceType, deviceModel, formattedDate, object : ResultCallback<OxygenData> {
            override fun onSuccess(result: OxygenData?) {
                val data = result as OxygenData?
                oxygenData.postValue(data)
                // Each fallback is checked separately, so a report without metrics still keeps its
                // own zones.
                metrics.postValue(data?.metrics ?: emptyMetrics())
                zones.postValue(data?.zones ?: emptyZones())
                isLoading.postValue(false)
            }

            // oxygenData keeps its last value on failure, while metrics and zones fall back to
            // placeholders.
            override fun onError(code: Int, errorMsg: String) {
                errorMessage.postValue(errorMsg)
                metrics.postValue(emptyMetrics())
                zones.postValue(emptyZones())
                isLoading.postValue(false)
            }
        })
    }

    /**
     * A blank or omitted date falls back to today, and the load runs even if the date is
     * unchanged.
     */
    fun init(imei: String, deviceType: String, deviceModel: String, date: String = "") {
        this.imei = imei
        this.deviceType = deviceType
        this.deviceModel = deviceModel
        selectedDate = date

        if (selectedDate.isBlank()) {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        }
        loadOxygenData(selectedDate)
    }

    fun selectDate(date: String) {
        // Skips the request when the date equals the one already selected.
        if (selectedDate == date) return
        selectedDate = date
        loadOxygenData(date)
    }
}
