package com.selbedex.crabapple.iot.model

/**
 * 运动目标
 */
data class SportGoal(
    val distance: Int? = null,
    val calories: Int? = null,
    val minutes: Int? = null,
    var steps: Int = 8000
)
