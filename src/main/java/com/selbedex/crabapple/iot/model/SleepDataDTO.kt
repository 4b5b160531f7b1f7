/*
 * Raw sleep record read by SleepData.from: the stage times are whole minutes, and the times are
 * strings that from() parses itself.
 */
package com.selbedex.crabapple.iot.model

data class SleepDataDTO(
    val ts: String = "",
    val sleepTotalTime: Int = 0,
    val sleepDownTime: String = "",
    val sleepUpTime: String = "",
    val sleepQuality: String = "",
    val sleepScore: Int = 0,
    val sleepAwakeTime: Int = 0,
    val sleepRemTime: Int = 0,
    val sleepDeepTime: Int = 0,
    val sleepLightTime: Int = 0,
    val sleepWakeCount: Int = 0,
    val sleepStateList: List<SleepStateDTO> = emptyList(),
    val bo: BloodOxygenDataDTO? = null,
    val hr: HeartRateDataDTO? = null,
    val hrv: HrvDtoData? = null
) {
    /**
     * One stage interval. from() drops entries whose durationTime is not positive and places the
     * rest by startTime relative to sleepDownTime.
     */
    data class SleepStateDTO(
        val ts: String,
        val startTime: String,
        val endTime: String,
        val durationTime: Int,
        val sleepStatus: String
    )
}
