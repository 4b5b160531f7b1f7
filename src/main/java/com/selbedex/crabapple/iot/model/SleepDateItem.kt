/*
 * Holds one date entry with its label, a today flag and a selection flag.
 */
package com.selbedex.crabapple.iot.model

data class SleepDateItem(
    val date: String,
    val dayLabel: String,
    val isToday: Boolean,
    val isSelected: Boolean = false
)
