/*
 * Loads one day's heart-rate data for a single device and derives the zone list shown with it.
 * init must run first, because it stores the device identity that every request sends and it
 * triggers the first load. selectDate then reloads only when the day changes. Both routes go
 * through loadHeartRateData, which turns the selected day into a timestamp, calls the repository
 * and fills heartRateData and zones. On a null result or an error, it falls back to zones built
 * from an empty list.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.HeartRateData
import com.selbedex.crabapple.iot.model.HeartRateZone
import com.selbedex.crabapple.iot.model.HeartRateDataKt
import app.login.network.ResultCallback
import app.health.callbacks.DeviceReportRepository
import app.health.callbacks.HealthDataLoader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HeartRateViewModel : BaseViewModel() {
    private val repository: HealthDataLoader = DeviceReportRepository()
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val heartRateData = MutableLiveData<HeartRateData?>()
    val zones = MutableLiveData<List<HeartRateZone>>()

    private var imei: String = ""
    private var deviceType: String = ""
    private var deviceModel: String = ""

    // 当前选中的日期 (yyyy-MM-dd)
    var selectedDate: String
        private set

    init {
        // 默认选中今天
        selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    private fun emptyZone(): List<HeartRateZone> {
        return HeartRateDataKt.buildHeartRateZones(emptyList())
    }

    /**
     * 加载某天的心率数据
     */
    private fun loadHeartRateData(dateStr: String) {
        // The day string is parsed and then reformatted, so input in yyyy-MM-dd form is sent as
        // that day at 00:00:00 in the yyyy-MM-dd HH:mm:ss form.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = try {
            inputFormat.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // An unparseable day returns here before isLoading is set, so no request is made and no
        // error message is shown.
        val timeParam = date?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it)
        } ?: return

        isLoading.value = true
        repository.loadHeartRate(
            imei,
            deviceType,
            deviceModel,
            timeParam,
            object : ResultCallback<HeartRateData> {
                override fun onSuccess(result: HeartRateData?) {
                    val data = result as HeartRateData?
                    heartRateData.value = data
                    // 动态生成分区，无数据时默认空
                    val zoneList = data?.zones ?: emptyZone()
                    // A null result still yields zones, built by buildHeartRateZones from an empty
                    // list, so the zone display is filled on an empty day as it is on error.
                    zones.value = zoneList
                    isLoading.value = false
                }
                override fun onError(code: Int, msg: String) {
                    errorMessage.value = msg
                    // 发生错误时也展示默认空分区
                    zones.value = emptyZone()
                    isLoading.value = false
                }
            }
        )
    }

    /**
     * 初始化入口，传入设备信息及初始日期（可选）
     */
    fun init(imei: String, deviceType: String, deviceModel: String, date: String = "") {
        this.imei = imei
        this.deviceType = deviceType
        this.deviceModel = deviceModel
        // 如果外部传入日期，使用；否则默认今天
        selectedDate = if (date.isBlank())
            // A blank date, including the default empty string, falls back to today in the same
            // format used for selectedDate's initial value.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        else date
        loadHeartRateData(selectedDate)
    }

    /**
     * 日期切换时调用，date 格式为 yyyy-MM-dd
     */
    fun selectDate(date: String) {
        // Reselecting the current day returns here, so picking the same date again sends no new
        // request.
        if (selectedDate == date) return
        selectedDate = date
        loadHeartRateData(date)
    }
}
