/*
 * Holds step, calorie and distance targets, defaulting to 8000, 300 and 5000.
 */
package com.obdevex.ringsdk.score

data class ActivityGoals(
    var stepGoals: Int = 8000,
    var caloriesGoals: Int = 300,
    var distanceGoals: Float = 5000f
)
