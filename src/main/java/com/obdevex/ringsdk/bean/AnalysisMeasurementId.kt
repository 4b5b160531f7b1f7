/*
 * Wraps one measurement identifier string under the key measurement_id.
 */
package com.obdevex.ringsdk.bean

data class AnalysisMeasurementId(
    val measurement_id:String
)
