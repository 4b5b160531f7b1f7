/*
 * Callable action that passes onProcessFail an exception reporting a failed measurement-ID fetch
 * after a PPG commit error.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

internal class BloodGluCommitFailAction(
    private val callback: BloodGluMeasureCallback
) : () -> Unit {
    override fun invoke() {
        callback.onProcessFail(Exception("Failed to get the measurement ID, ppg data commit error, please check your network first"))
    }
}
