package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

suspend fun setTouchSleepSwitch(callback: ICallback, state: Int) {
    val bytes = Ktx.runIo {
        touchSleepSwitchRequest(state = state)
    }.await()
    // The result byte is sign-extended, so a reply byte 0xFF reaches the callback as -1.
    val size = bytes?.size?: 0
    // The third byte of the reply carries the result; 0 when the reply is missing or too short
    callback.result(if (size >= 3) bytes!![2].toInt() else 0)
}
