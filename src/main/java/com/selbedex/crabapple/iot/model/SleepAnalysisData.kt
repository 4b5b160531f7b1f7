/*
 * Wraps an optional analysis result string, which is null when not supplied.
 */
package com.selbedex.crabapple.iot.model

data class SleepAnalysisData(
    val analysisResult: String? = null,
)
