/*
 * Callable action that fails the measurement through onProcessFail with an exception saying the
 * PPG data is too short.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

internal class BloodGluPpgTooShortAction(
    private val callback: BloodGluMeasureCallback
) : () -> Unit {
    override fun invoke() {
        callback.onProcessFail(Exception("ppg data is least 240, please check your ppg data first"))
    }
}
