package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

/**
 * The callback cannot tell a reply of 0 from a missing or short reply.
 */
suspend fun setTouchWorkState(callback: ICallback, state: Int) {
    val bytes = Ktx.runIo {
        touchWorkStateRequest(state = state)
    }.await()
    val size = bytes?.size?: 0
    // The third byte of the reply carries the result; 0 when the reply is missing or too short
    callback.result(if (size >= 3) bytes!![2].toInt() else 0)
}
