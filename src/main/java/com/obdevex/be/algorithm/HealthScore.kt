/*
 * Groups the sleep, activity and readiness scores for one date, each of which may be null.
 */
package com.obdevex.be.algorithm

data class HealthScore(
    var date: Long = 0,
    var sleepScore: SleepScore? = null,
    var activityScore: ActivityScore? = null,
    var readinessScore: ReadinessScore? = null,
)
