/*
 * Immutable holder of a type plus separate toggle and value integers for the too-high and too-low
 * cases.
 */
package com.obdevex.ringsdk.bean

data class VibrateWainingModel(
    val type: Int,
    val tooHighToggle: Int,
    val tooHighValue: Int,
    val tooLowToggle: Int,
    val tooLowValue: Int,
)
