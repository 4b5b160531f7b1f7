/*
 * Wraps a required callback that receives the ExerciseTarget from the request without change.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.ExerciseTarget

internal class RequestExerciseTargetSuccess(
    private val onSuccess: (ExerciseTarget) -> Unit
) : (ExerciseTarget) -> Unit {
    override fun invoke(result: ExerciseTarget) {
        onSuccess(result)
    }
}
