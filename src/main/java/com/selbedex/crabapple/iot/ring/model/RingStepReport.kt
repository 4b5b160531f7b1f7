/*
 * Holds one step reading, which create builds from raw values and stamps with the current local
 * clock time.
 */
package com.selbedex.crabapple.iot.ring.model

import androidx.annotation.Keep

@Keep
data class RingStepReport(
    val step: Int = 0,
    val calorie: Float = 0f,
    val distance: Float = 0f,
    val time: Long = 0L,
) {
    companion object {
        // Distance arrives in centimetres and is stored in metres.
        fun create(step: Int, calorie: Float, distanceCm: Int): RingStepReport {
            return RingStepReport(
                step = step,
                calorie = calorie,
                distance = distanceCm / 100f,
                time = System.currentTimeMillis(),
            )
        }
    }
}
