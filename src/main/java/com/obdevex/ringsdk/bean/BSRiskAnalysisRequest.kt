/*
 * Groups meal state, start and end strings, device id, nBit and PPGdata samples.
 */
package com.obdevex.ringsdk.bean

data class BSRiskAnalysisRequest(
    val fasting: Boolean,
    val within2HrsMeal: Boolean = false,
    val start: String,
    val end: String,
    val deviceId: String,
    val nBit: Int,
    val ppgData: List<PPGdata>,
)
