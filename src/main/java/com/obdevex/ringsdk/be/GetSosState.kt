/*
 * Requests the SOS state and reports the reply's third byte, or -1 for a null reply or one shorter
 * than three bytes.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

/**
 * @Description SOS状态
 */
suspend fun getSosState(callback: ICallback) {
    when (val bytes = Ktx.runIo { getSosStateResult() }.await()) {
        null -> callback.result(-1)
        else -> callback.result(if (bytes.size >= 3) bytes[2].toInt() else -1)
    }
}
