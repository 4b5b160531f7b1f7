/*
 * Wraps a callback and an exception as a no-argument function that reports the exception through
 * onProcessFail when invoked.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

/**
 * 获取当天血糖风险等级失败时回调
 */
internal class CurrentDayRiskFailure(
    private val callback: BloodGluMeasureCallback,
    private val e: Exception
) : () -> Unit {

    override fun invoke() {
        callback.onProcessFail(e)
    }
}
