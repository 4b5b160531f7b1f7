/*
 * Awaits the touch event report switch through runIo, then hands it to callback.result.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.ICallback
import com.brinobex.product.util.runIo

suspend fun getTouchEventReportSwitchTask(callback: ICallback) {
    val on = runIo {
        getTouchEventReportSwitchResult()
    }.await()
    callback.result(on)
}
