/*
 * Loads one day's temperature report for a device and exposes it to the UI through LiveData. init
 * stores the device's imei, type and model, so it must run before selectDate, because every load
 * sends those fields. Each load turns a yyyy-MM-dd day into a "yyyy-MM-dd HH:mm:ss" request value
 * and calls loadTemperature on the repository. The callback fills temperatureData and zones,
 * falling back to a fixed four-zone list when no zones arrive or the request fails, and isLoading
 * is true for the length of each request.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.HeartRateZone
import com.selbedex.crabapple.iot.model.TemperatureData
import app.login.network.ResultCallback
import app.health.callbacks.DeviceReportRepository
import app.health.callbacks.HealthDataLoader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TemperatureViewModel : BaseViewModel() {
    private val repository: HealthDataLoader = DeviceReportRepository()

    // Common states
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")

    // Temperature data
    val temperatureData = MutableLiveData<TemperatureData>()
    val zones = MutableLiveData<List<HeartRateZone?>?>()

    /**
     * Defaults to today's date in the device locale; init replaces it.
     */
    var selectedDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        private set
    private var imei = ""
    private var deviceModel = ""
    private var deviceType = ""

    /**
     * Four fixed zones, each with its label, range text, a third argument of 0 and an ARGB color,
     * used whenever the server gives no zones.
     */
    private fun emptyZones(): List<HeartRateZone> {
       return listOf(
           HeartRateZone("正常", "35-37℃", 0, 0xFF52C41A.toInt()),
           HeartRateZone("偏高", "37-37.5℃", 0, 0xFFFF9800.toInt()),
           HeartRateZone("异常", "<34℃ 或 >37.5℃", 0, 0xFFFF4D4F.toInt()),
           HeartRateZone("偏低", "34-35℃", 0, 0xFFFAAD14.toInt()),
       )
    }

    private fun loadTemperatureData(dateStr: String) {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var isDate: String? = null
        try {
            val date = originalFormat.parse(dateStr)
            // Parsing only a date leaves the time at midnight, so day D is sent as D followed by
            // 00:00:00.
            isDate = date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val requestDate = isDate
        // Unparseable input returns quietly: no loading flag, no error message, and the previous
        // data stays shown.
        if (requestDate == null) return
        isLoading.value = true
        // The callbacks use setValue, which LiveData allows only on the main thread, so results
        // must be delivered there.
        repository.loadTemperature(imei, deviceType, deviceModel, requestDate, object: ResultCallback<TemperatureData> {
            override fun onSuccess(data: TemperatureData?) {
                val temperature = data
                temperatureData.value = temperature
                // A null payload still clears temperatureData, while zones falls back to the
                // defaults.
                zones.value = temperature?.zones?:  emptyZones()
                isLoading.value = false
            }

            override fun onError(
                code: Int,
                errorMsg: String
            ) {
                // temperatureData keeps its earlier value on failure; only the zones reset.
                errorMessage.value = errorMsg
                zones.value = emptyZones()
                isLoading.value = false
            }
        } )
    }

    fun init(
        imei: String,
        deviceType: String,
        deviceModel: String,
        date: String = "",
    ) {
        this.imei = imei
        this.deviceType = deviceType
        this.deviceModel = deviceModel
        // The blank default means today.
        this.selectedDate = if(date.isBlank()) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) else date
        loadTemperatureData(this.selectedDate)
    }

    fun selectDate(date: String) {
        // Choosing the day already shown skips the reload; init always reloads.
        if (selectedDate == date) return
        selectedDate = date
        loadTemperatureData(date)
    }
}
