package com.selbedex.crabapple.iot.watch

import device.ExerciseTarget

/**
 * The callback is required, and each result is passed on unchanged.
 */
internal class RequestExerciseTargetSuccess(
    private val onSuccess: (ExerciseTarget) -> Unit
) : (ExerciseTarget) -> Unit {
    override fun invoke(result: ExerciseTarget) {
        onSuccess(result)
    }
}
