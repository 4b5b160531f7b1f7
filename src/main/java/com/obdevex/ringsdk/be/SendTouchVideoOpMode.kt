/*
 * Sends the touch video mode as 0x81 0x1c plus one mode byte, then gives the callback the third
 * byte of the reply matched by 0x81 0x2c, or -1 when no reply arrives.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

/**
 * 发送戒指触控视频操作模式
 */

internal suspend fun sendTouchVideoOpMode(callback: ICallback,videoOpMode :Int) {
    return Ktx.runIo {
        val getMode = byteArrayOf(0x81.toByte(), 0x1c.toByte(),videoOpMode.toByte())
        val filter = byteArrayOf(0x81.toByte(), 0x2c.toByte())
        return@runIo BtHelper.requestHex(getMode,filter)
    }.await()
        .run {
            when (this) {
                null -> {
                    callback.result(-1)
                }
                else -> {
                    // Index 2 is the first byte after the two header bytes, so a reply shorter
                    // than three bytes is treated like a missing one.
                    if (size>=3){
                        callback.result(get(2).toInt())
                    }else{
                        callback.result(-1)
                    }
                }
            }
        }
}
