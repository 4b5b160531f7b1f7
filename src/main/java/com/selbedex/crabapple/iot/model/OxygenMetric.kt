/*
 * Pairs an oxygen metric kind, from a fixed enum, with its text value.
 */
package com.selbedex.crabapple.iot.model

data class OxygenMetric(val type: Type, val value: String) {
    enum class Type { APNEA, RESP_RATE, LOW_OXYGEN, PI }
}
