/*
 * Immutable pair of integer type and status; data class gives value equality and copy.
 */
package com.obdevex.ringsdk.bean

data class VibrateToggleModel(
    val type: Int,
    val status: Int
)
