/*
 * Acts as a no-argument function that, each time it is invoked, reports a default MeasureResult to
 * the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.measure.MeasureResultCallback

/**
 * 回调空的测量结果
 */
internal class MeasureResultReporter(private val callback: MeasureResultCallback) : () -> Unit {
    override fun invoke () {
        callback.measureResult(MeasureResult())
    }
}
