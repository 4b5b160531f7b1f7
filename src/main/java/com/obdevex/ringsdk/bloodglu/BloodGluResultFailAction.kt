/*
 * Callable action that passes onProcessFail an exception saying the result could not be obtained.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

internal class BloodGluResultFailAction(
    private val callback: BloodGluMeasureCallback
) : () -> Unit {
    override fun invoke() {
        callback.onProcessFail(Exception("Failed to get result, please try again"))
    }
}
