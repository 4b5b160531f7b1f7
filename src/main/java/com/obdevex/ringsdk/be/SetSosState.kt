package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

/**
 * Null reply counts as size 0, so the !! below only runs on a non-null array.
 */
suspend fun setSosState(callback: ICallback, state: Int) {
    val bytes = Ktx.runIo {
        setSosStateResult(state)
    }.await()
    val size = bytes?.size?: 0
    // The third byte of the reply carries the result; 0 when the reply is missing or too short
    callback.result(if (size >= 3) bytes!![2].toInt() else 0)
}
