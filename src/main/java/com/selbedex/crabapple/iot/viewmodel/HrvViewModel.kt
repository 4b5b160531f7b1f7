/*
 * Loads one day's HRV report for a device and publishes the report, its zones, a loading flag and
 * an error text. init stores the device identity and the date and loads at once, while selectDate
 * reloads only when the date changes. The loader is given the chosen "yyyy-MM-dd" day as
 * "yyyy-MM-dd HH:mm:ss" at midnight. Whenever a load ends without zones, four placeholder zones
 * are posted instead.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.network.ResultCallback
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.HeartRateZone
import com.selbedex.crabapple.iot.model.HrvData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.health.callbacks.DeviceReportRepository
import app.health.callbacks.HealthDataLoader

class HrvViewModel : BaseViewModel() {
    private val repository: HealthDataLoader = DeviceReportRepository()

    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val hrvData = MutableLiveData<HrvData?>()
    val zones = MutableLiveData<List<HeartRateZone>>()

    private var imei: String = ""
    private var deviceType: String = ""
    private var deviceModel: String = ""
    /**
     * Defaults to today in the device locale. Only init and selectDate change it.
     */
    var selectedDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        private set


    /**
     * The lambda's zones is the index 0 to 3, not the zones field. Each index gets a label, a
     * range text, 0 as the third argument and a color int, from the "> 50ms" zone down to "<
     * 20ms".
     */
    private fun emptyZones(): List<HeartRateZone> =

        List(4) { zones ->
            HeartRateZone(
                when (zones) {
                    0 -> "优秀"
                    1 -> "正常"
                    2 -> "偏低"
                    else -> "极低"
                },
                when (zones) {
                    0 -> "> 50ms"
                    1 -> "30ms - 50ms"
                    2 -> "20ms - 30ms"
                    else -> "< 20ms"
                },
                0,
                when (zones) {
                    0 -> 0xFF4A90E2.toInt()
                    1 -> 0xFF52C41A.toInt()
                    2 -> 0xFFFFB74D.toInt()
                    else -> 0xFFF5222D.toInt()
                }
            )

        }

    private fun loadHrvData(date: String) {
        // A string that does not match "yyyy-MM-dd" makes parse throw, and the exception is caught
        // here as null.
        val parsedDate = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // The day parses to midnight, so the formatted value always ends in "00:00:00". A null
        // date returns before isLoading is set, so no request is made and no error is shown.
        val formattedDate = parsedDate?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it)
        } ?: return

        isLoading.postValue(true)
        repository.loadHrvData(imei, deviceType, deviceModel, formattedDate, object : ResultCallback<HrvData> {
            override fun onSuccess(result: HrvData?) {
                val data = result as HrvData?
                hrvData.postValue(data)
                // A null result still posts null to hrvData, but zones falls back to the
                // placeholders.
                zones.postValue(data?.zones ?: emptyZones())
                isLoading.postValue(false)
            }

            // hrvData is not reset here, so observers keep the previous day's report next to the
            // error text.
            override fun onError(code: Int, errorMsg: String) {
                errorMessage.postValue(errorMsg)
                zones.postValue(emptyZones())
                isLoading.postValue(false)
            }
        })
    }

    /**
     * A blank date, including the default, becomes today. Unlike selectDate, init loads even when
     * the date is unchanged.
     */
    fun init(imei: String, deviceType: String, deviceModel: String, date: String = "") {
        this.imei = imei
        this.deviceType = deviceType
        this.deviceModel = deviceModel
        selectedDate = date

        if (selectedDate.isBlank()) {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        }
        loadHrvData(selectedDate)
    }

    fun selectDate(date: String) {
        // Choosing the current date again does not refetch. Call init to force a reload.
        if (selectedDate == date) return
        selectedDate = date
        loadHrvData(date)
    }
}
