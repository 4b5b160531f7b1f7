/*
 * Callable action holding one MeasureResult; invoking it with a MeasureResultCallback hands that
 * result to measureResult.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.measure.MeasureResultCallback

internal class ServiceSdkCommandV2SendMeasureDataAction(private val bean: MeasureResult): ((MeasureResultCallback)->Unit) {
    override fun invoke(callback: MeasureResultCallback) = callback.measureResult(bean)
}
