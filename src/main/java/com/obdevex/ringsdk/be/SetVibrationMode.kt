package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.bean.VibrationModeBean
import com.obdevex.ringsdk.callback.ICallback

/**
 * Mode fields above 255 wrap silently, and a missing or short reply reports 0.
 */
suspend fun setVibrationMode(callback: ICallback, mode: VibrationModeBean) {
    val bytes = Ktx.runIo {
        vibrationModeRequest(mode = mode)
    }.await()
    val size = bytes?.size?: 0
    // The third byte of the reply carries the result; 0 when the reply is missing or too short
    callback.result(if (size >= 3) bytes!![2].toInt() else 0)
}
