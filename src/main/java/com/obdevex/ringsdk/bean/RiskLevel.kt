/*
 * Holds a risk assessment together with the measurement it came from, as read-only data classes
 * nested up to two levels deep. RiskData and MeasurementData each carry their own measurement_id,
 * so the two halves can be matched by that value.
 */
package com.obdevex.ringsdk.bean

data class RiskLevel(
    val risk_data: RiskData,
    val measurement_data: MeasurementData
) {
    data class RiskData(
        val start_time: String,
        val insights: String,
        val current_level: Int,
        val end_time: String,
        val locale_tips: LocaleTips,
        val risk_code: String,
        val measurement_id: String,
        val tips: List<String>,
        val locale_insights: LocaleInsights
    ) {
        /**
         * Each language list may be null, so readers must handle a missing language separately
         * from an empty list.
         */
        data class LocaleTips(
            val en: List<LocaleTipsItem>?,
            val id: List<LocaleTipsItem>?,
            val zh: List<LocaleTipsItem>?
        )

        data class LocaleInsights(
            val en: String,
            val zh: String
        )

        data class LocaleTipsItem(
            val id: Int,
            val caption: String
        )
    }

    data class MeasurementData(
        val completed_progress: Boolean,
        val start_time: String,
        val user_id: Int,
        val lower_bound: Float,
        val within_2hrs_meal: Boolean,
        val end_time: String,
        val fasting: Boolean,
        val upper_bound: Float,
        val measurement_id: String,
        val model_no: String
    )
}
