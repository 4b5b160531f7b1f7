/*
 * Holds three health warning switches, each stored as an integer where only 1 means enabled.
 * fromJson copies a JSONObject's entries into a map for fromMap, which reads the same three keys
 * that toMap writes, so a config survives a round trip through either form.
 */
package com.selbedex.crabapple.iot.model

data class HealthReminderConfig(
    val heartRateWarning: Int = 0,
    val bloodOxygenWarning: Int = 0,
    val temperatureWarning: Int = 0
) {
    /**
     * Any value other than 1, such as 2 or -1, reads as disabled.
     */
    fun isHeartRateWarningEnabled(): Boolean = heartRateWarning == 1

    fun isBloodOxygenWarningEnabled(): Boolean = bloodOxygenWarning == 1

    fun isTemperatureWarningEnabled(): Boolean = temperatureWarning == 1

    fun hasAnyWarningEnabled(): Boolean {
        return isHeartRateWarningEnabled() || isBloodOxygenWarningEnabled() || isTemperatureWarningEnabled()
    }

    fun toMap(): Map<String, Int> {
        return mapOf(
            "heartRate_warning" to heartRateWarning,
            "bloodOxygen_warning" to bloodOxygenWarning,
            "temperature_warning" to temperatureWarning
        )
    }

    companion object {
        const val SECTION_KEY = "healthReminder"

        val DEFAULT = HealthReminderConfig()

        /** The server's JSON object, read through fromMap. */
        fun fromJson(json: org.json.JSONObject?): HealthReminderConfig =
            fromMap(json?.let { j -> j.keys().asSequence().associateWith { j.opt(it) } })

        fun fromMap(map: Map<*, *>?): HealthReminderConfig {
            // A null map, which includes a null JSON object, yields DEFAULT with every switch at
            // 0.
            if (map == null) return DEFAULT
            return HealthReminderConfig(
                heartRateWarning = intValueOf(map, "heartRate_warning"),
                bloodOxygenWarning = intValueOf(map, "bloodOxygen_warning"),
                temperatureWarning = intValueOf(map, "temperature_warning")
            )
        }

        // Non-numeric or missing values fall back to 0
        private fun intValueOf(map: Map<*, *>, key: String): Int {
            // A Double such as 1.9 truncates to 1 and enables the warning, while 0.9 becomes 0.
            return (map[key] as? Number)?.toInt() ?: 0
        }
    }
}
