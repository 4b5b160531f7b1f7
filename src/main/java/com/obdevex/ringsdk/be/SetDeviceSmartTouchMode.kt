/*
 * Writes the smart touch switch and mode as 0x81 0x04 followed by two bytes taken from info. The
 * callback gets true when a reply matched by 0x82 0x04 arrives, and false when none does.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logIx

/**
 * 设置戒指智能触控开关和模式
 */
internal suspend fun setDeviceSmartTouchMode(info :DeviceSmartTouchMode, callback: BCallback) {
    Ktx.runIo {
        val cmd = byteArrayOf(0x81.toByte(), 0x04.toByte(),
            info.touchAppSwitch.toByte(),
            info.touchMode.toByte())
        BtHelper.requestHex(cmd, byteArrayOf(-126,0x04))
    }.await()
            .apply {
                when (this) {
                    null -> {
                        callback.result(false)
                    }
                    else -> {
                        // Any non-null reply counts as success, and its content is never checked.
                        callback.result(true)
                    }
                }
            }.apply {
                logIx("触控开关和模式设置结果：$this")
            }

}
