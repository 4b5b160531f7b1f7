/*
 * Reads the vibrate toggle for a type through runIo, awaits it, then passes it to the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.VibrateToggleCallback
import com.brinobex.product.util.runIo

suspend fun fetchVibrateToggle(callback: VibrateToggleCallback, type: Int) {
    val vibrateToggle = runIo { getVibrateToggleResult(type) }.await()
    callback.onVibrateToggle(vibrateToggle)
}
