/*
 * Function object that, when invoked, hands its stored RiskLevel to the helper callback's
 * onProcessSuccess, doing nothing if no callback is set.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.RiskLevel

internal class ProcessSuccessNotifier(
    private val helper: BloodGluHelper,
    private val measureResult: RiskLevel
) : () -> Unit {
    override fun invoke() {
        notifySuccess()
    }

    fun notifySuccess() {
        helper.mBloodGLuCallback?.onProcessSuccess(measureResult)
    }
}
