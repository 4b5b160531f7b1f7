/*
 * Groups a date's maximum, minimum, average and latest blood oxygen figures with its timestamped
 * readings, every field stored as a string.
 */
package com.selbedex.crabapple.iot.model

data class BloodOxygenDataDTO(
    val date: String = "",
    val maxBloodOxygen: String = "",
    val minBloodOxygen: String = "",
    val avgBloodOxygen: String = "",
    val latestBloodOxygen: String = "",
    val bloodOxygenList: List<BloodOxygenData> = emptyList()
) {
    data class BloodOxygenData(
        val ts: String = "",
        /// 血氧值
        val vitalOxygen: String = "",
    )
}
