/*
 * Fetches the vibrate waining value for a type from VibrateManager through runIo, awaits it, and
 * hands it to the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.VibrateWainingDataCallback
import com.obdevex.ringsdk.vibrate.VibrateManager
import com.brinobex.product.util.runIo

suspend fun fetchVibrateWaining(callback: VibrateWainingDataCallback, type: Int) {
    val vibrateWaringTime = runIo { VibrateManager.getWaining(type) }.await()
    callback.onVibrateWainingData(vibrateWaringTime)
}
