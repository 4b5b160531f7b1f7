/*
 * Holds one date's readiness total and its component scores as mutable data-class fields.
 */
package com.obdevex.be.algorithm

/**
 * Private fields are still included in the generated equals, hashCode, toString and copy.
 */
data class ReadinessScore(
    private var date: Long = 0,
    var readinessScore: Int = 0,
    var previousSleepScore: Int = 0,
    private var sleepBalanceScore: Int = -1,
    var previousActivityScore: Int = 0,
    private var activityBalanceScore: Int = -1,
    var recoveryIndexScore: Int = -1,
    var temperatureScore: Int = -1,
    var rhrScore: Int = -1,
    private var hrvBalanceScore: Int = -1
) {
}
