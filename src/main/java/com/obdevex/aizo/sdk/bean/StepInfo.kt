package com.obdevex.aizo.sdk.bean

/**
 * 步数信息: timeMillis from the watch's 6-byte time, steps, calories (kcal) and distance.
 */
class StepInfo(
    timeStamp: Long = 0,
    var cal: Int = 0,
    var step: Int = 0,
    var distance: Int = 0
) {
    var timeMillis: Long = timeStamp

    override fun toString(): String = "StepInfo(timeMillis=$timeMillis, cal=$cal, step=$step, distance=$distance)"
}
