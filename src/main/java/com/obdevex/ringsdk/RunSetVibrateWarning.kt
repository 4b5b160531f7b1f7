/*
 * Awaits VibrateManager.warningSet for the given model inside runIo, then passes its return value
 * to the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.VibrateWainingModel
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.vibrate.VibrateManager
import com.brinobex.product.util.runIo

internal suspend fun runSetVibrateWarning(callback: BCallback, model: VibrateWainingModel) {
    callback.result(runIo {
        VibrateManager.warningSet(model)
    }.await())

}
