/*
 * Passes the touch-event report switch value to DeviceManager inside runIo and hands the awaited
 * result unchanged to the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.callback.ICallback
import com.brinobex.product.util.runIo

suspend fun sendTouchEventReportSwitch(
    callback: ICallback,
    switch: Int
) {
    callback.result(
        runIo {
            DeviceManager.setTouchEventReportSwitch(switch)
        }.await()
    )
}
