/*
 * Holds the latest health readings shown on the home page for one device, each with a display
 * string and a raw millisecond timestamp. The fields are mutable and start at zero or empty
 * values. empty() seeds the step goal from the session, and isEmpty() checks whether the key
 * readings are still at their defaults.
 */
package com.selbedex.crabapple.iot.model

import com.selbedex.crabapple.R
import user.session.UserSession

data class HomePageData(
    var imei: String = "",
    // 睡眠
    var totalSleepTime: Int = 0,
    var latestSyncSleepTime: String = "",
    var sleepDownTime: String = "",    // 入睡时间
    var sleepUpTime: String = "",      // 起床时间

    // 运动
    var totalStep: Int = 0,
    var totalDistance: Float = 0f,
    var totalCalorie: Float = 0f,

    // 心率
    var latestHeartRate: Int = 0,
    var latestHeartRateTime: String = "",

    // 血压
    var latestSystolic: Int = 0,
    var latestDiastolic: Int = 0,
    var latestBloodPressureTime: String = "",

    // 血氧
    var latestOxygen: String = "0",
    var latestOxygenTime: String = "",

    // 体温
    var latestTemperature: Float = 0f,
    var latestTemperatureTime: String = "",

    // HRV
    var latestHrv: String = "",
    var latestHrvTime: String = "",

    // 心电
    var latestEcg: String = "",
    var latestEcgTime: String = "",

    // 压力
    var latestPressure: Int = 0,
    var latestPressureTime: String = "",

    // 原始时间戳
    var latestSyncSleepTimeMillis: Long = 0,
    var sleepDownTimeMillis: Long = 0,
    var sleepUpTimeMillis: Long = 0,
    var latestStepTimeMillis: Long = 0,
    var latestHeartRateTimeMillis: Long = 0,
    var latestBloodPressureTimeMillis: Long = 0,
    var latestOxygenTimeMillis: Long = 0,
    var latestTemperatureTimeMillis: Long = 0,
    var latestHrvTimeMillis: Long = 0,
    var latestEcgTimeMillis: Long = 0,
    var latestPressureTimeMillis: Long = 0,

    var stepGoal: Int = 8000,
    var heartRateStatusText: String = "",
    var heartRateStatusBg: Int = R.drawable.bg_status_green,
) {
    /**
     * Only six readings are checked, so an instance holding just blood pressure, ECG or pressure
     * data still counts as empty.
     */
    fun isEmpty(): Boolean {
        // Oxygen defaults to "0" rather than "", so it is compared with "0"; setting it to ""
        // makes the data count as non-empty.
        return totalStep == 0 && totalSleepTime == 0 && latestHeartRate == 0 && latestOxygen == "0"
                && latestTemperature == 0f && latestHrv == ""
    }

    companion object {
        /**
         * The step goal falls back to 8000 when there is no profile, sport goal or step value.
         */
        fun empty() = HomePageData(
            stepGoal = UserSession.userProfile?.sportGoal?.steps ?: 8000
        )
    }
}
