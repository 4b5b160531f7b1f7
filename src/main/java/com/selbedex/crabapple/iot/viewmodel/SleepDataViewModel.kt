/*
 * Loads one day's sleep report for a device, applies a sleep goal stored per device, fetches an
 * analysis text over a span of days, and saves a new goal to the user profile. init and selectDate
 * drive loadSleepData through the HealthDataLoader, in the same way as the other report models.
 * loadSleepAnalysis uses selectedDate as its end date and calls DeviceReportApiService through
 * NetworkClient directly. updateSleepGoal saves UserSession's profile through the DeviceApi. Both
 * loaded and updated reports pass through withGoalMinutes, so the remaining minutes always match
 * the goal shown.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.network.ResultCallback
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.SleepAnalysisData
import com.selbedex.crabapple.iot.model.SleepData
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.health.callbacks.DeviceApi
import app.health.callbacks.DeviceReportRepository
import app.health.callbacks.HealthDataLoader
import app.health.callbacks.IotApiRepository
import user.session.UserSession
import app.ui.MmkvHolder
import app.ui.ToastUtils

class SleepDataViewModel : BaseViewModel() {
    private val repository: HealthDataLoader = DeviceReportRepository()
    private val homeRepository: DeviceApi = IotApiRepository()

    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val sleepData = MutableLiveData<SleepData?>()
    /**
     * Null until an analysis arrives, and again after a failed request or a response without a
     * result.
     */
    val aiAnalysisText = MutableLiveData<String?>(null)

    private var imei: String = ""
    private var deviceType: String = ""
    private var deviceModel: String = ""
    var selectedDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        private set

    /**
     * Reads the key "sleep_goal_minutes_<imei>" and falls back to the report's own goal when the
     * imei is blank or no value is stored. The remaining minutes are recomputed either way.
     */
    private fun applyStoredSleepGoal(data: SleepData?): SleepData? = data?.let { sleep ->
        val goalMinutes = if (imei.isBlank()) sleep.sleepGoalMinutes
        else MmkvHolder.mmkv.getInt("sleep_goal_minutes_$imei", sleep.sleepGoalMinutes)
        withGoalMinutes(sleep, goalMinutes)
    }

    private fun loadSleepData(date: String) {
        val parsedDate = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        val formattedDate = parsedDate?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it)
        } ?: return

        isLoading.postValue(true)
        repository.loadSleepData(imei, deviceType, deviceModel, formattedDate, object : ResultCallback<SleepData> {
            override fun onSuccess(result: SleepData?) {
                val data = result as SleepData?
                sleepData.postValue(applyStoredSleepGoal(data))
                isLoading.postValue(false)
            }

            override fun onError(code: Int, errorMsg: String) {
                errorMessage.postValue(errorMsg)
                // Unlike the HRV and oxygen models, a failure clears the report to null.
                sleepData.postValue(null)
                isLoading.postValue(false)
            }
        })
    }

    /**
     * Uses the data class copy. Remaining minutes are the goal minus the total sleep, floored at
     * 0: a goal of 480 with 420 slept gives 60, and a goal of 420 with 450 slept gives 0.
     */
    private fun withGoalMinutes(sleep: SleepData, goalMinutes: Int): SleepData =
        sleep.copy(
            sleepGoalMinutes = goalMinutes,
            sleepGoalRemainingMinutes = (goalMinutes - sleep.totalSleepMinutes).coerceAtLeast(0)
        )

    fun init(imei: String, deviceType: String, deviceModel: String, date: String = "") {
        this.imei = imei
        this.deviceType = deviceType
        this.deviceModel = deviceModel
        selectedDate = date

        if (selectedDate.isBlank()) {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        }
        loadSleepData(selectedDate)
    }

    /**
     * range counts the days up to and including selectedDate. The request touches neither
     * isLoading nor errorMessage.
     */
    fun loadSleepAnalysis(range: Int) {
        // A blank or non-numeric deviceType is sent as 0.
        val deviceTypeInt = deviceType.toIntOrNull() ?: 0

        // Calculate start date
        val parsedDate = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        val startDate = parsedDate?.let {
            val cal = Calendar.getInstance()
            cal.time = it
            // Goes back range - 1 days: a range of 7 starts six days before selectedDate, and a
            // range of 1 starts and ends on the same day. If selectedDate did not parse, the start
            // date falls back to selectedDate.
            cal.add(Calendar.DAY_OF_YEAR, -(range - 1))
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.time)
        } ?: selectedDate

        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
                .getSleepAnalysis(imei, deviceTypeInt, deviceModel, startDate, selectedDate)
                .observeOn(AndroidSchedulers.mainThread()),
            object : NetworkHelper.NetworkCallback<SleepAnalysisData?> {
                override fun onSuccess(response: SleepAnalysisData?) {
                    val analysisData = response as SleepAnalysisData?
                    aiAnalysisText.postValue(analysisData?.analysisResult)
                }

                // The error message and code are dropped, and the text is simply cleared.
                override fun onFailure(errorMessage: String, code: Int, isNetworkError: Boolean) {
                    aiAnalysisText.postValue(null)
                }
            })
    }

    /**
     * Reloads only the daily report. The analysis text stays as it is until loadSleepAnalysis is
     * called again.
     */
    fun selectDate(date: String) {
        if (selectedDate == date) return
        selectedDate = date
        loadSleepData(date)
    }

    fun updateSleepGoal(minutes: Int) {
        // Negative minutes become 0. Without a logged-in profile, the method returns before
        // anything is saved.
        val goalMinutes = minutes.coerceAtLeast(0)
        val profile = UserSession.userProfile ?: return
        // The shared profile object is changed before the save and put back if it fails, and
        // sleepData changes only in onSuccess.
        val previousGoal = profile.sleepGoal
        profile.sleepGoal = goalMinutes
        homeRepository.saveUserProfile(
            profile,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    result as Boolean
                    // Writes only when this device already has a stored goal. Otherwise later
                    // loads keep reading the report's goal, and only the report shown now changes.
                    if (imei.isNotBlank() && MmkvHolder.mmkv.containsKey("sleep_goal_minutes_$imei")) {
                        MmkvHolder.mmkv.putInt("sleep_goal_minutes_$imei", goalMinutes)
                    }
                    // Updates the report currently held. If none is loaded, the value stays null.
                    sleepData.postValue(sleepData.getValue()?.let { withGoalMinutes(it, goalMinutes) })
                }

                override fun onError(code: Int, errorMsg: String) {
                    profile.sleepGoal = previousGoal
                    // The failure is shown as a toast, not through errorMessage.
                    ToastUtils.show2(errorMsg)
                }
            }
        )
    }
}
