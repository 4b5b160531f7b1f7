package com.selbedex.crabapple.iot.model

import java.util.Locale

/**
 * One alarm as the alarm screens keep it. customDaysMask holds the chosen weekdays for
 * AlarmRepeatType.CUSTOM; nextRingAtMillis is the next trigger of a one-time alarm (0 when none).
 */
data class AlarmItem(
    val id: Int,
    val hour: Int,
    val minute: Int,
    var enabled: Boolean,
    val repeatType: AlarmRepeatType,
    val customDaysMask: Int = 0,
    val label: String = "",
    val nextRingAtMillis: Long = 0L,
    val createdAtMillis: Long = 0L,
) {
    fun timeText(): String = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)

    fun subtitle(repeatText: String): String = if (label.isBlank()) repeatText else "$label，$repeatText"
}
