/*
 * Holds one date's sleep total and its component scores; every score defaults to -1.
 */
package com.obdevex.be.algorithm

/**
 * Private fields are still included in the generated equals and copy.
 */
data class SleepScore(
    private var date: Long = 0,
    var sleepScore: Int = -1,
    var sleepDurationScore: Int = -1,
    var sleepEfficiencyScore: Int = -1,
    var deepSleepScore: Int = -1,
    var remSleepScore: Int = -1,
    var restfulnessScore: Int = -1,
    private var sleepLatencyScore: Int = -1,
    private var sleepTimingScore: Int = -1,
    var sleepBreathScore: Int = -1
) {
}
