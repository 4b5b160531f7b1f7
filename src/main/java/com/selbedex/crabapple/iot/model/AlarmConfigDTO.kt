package com.selbedex.crabapple.iot.model

/**
 * One alarm of the device settings as the server stores it (the keys the alarm page saves).
 */
data class AlarmConfigDTO(
    val alarmId: Int = 0,
    val alarmStatus: Int = 0,
    val alarmHour: Int = 0,
    val alarmMinute: Int = 0,
    val alarmShakeCount: Int = 0,
    val alarmCycle: Int = 0,
    val alarmName: String = "",
    val createdAtMillis: Long = 0L
)
