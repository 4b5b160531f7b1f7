/*
 * Sets the ring's Bluetooth broadcast name by sending 0x81 0x0a followed by at most the first 18
 * name bytes. It waits for the reply matched by 0x82 0x0a and passes that reply's third byte to
 * the callback, or 0 if the reply is missing or too short.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.callback.ICallback

/**
 * 设备蓝牙广播名称设置
 */
internal suspend fun setDeviceName(callback: ICallback,name:ByteArray) {
    return Ktx.runIo {
        val cmd = byteArrayOf(0x81.toByte(), 0x0a.toByte())
        val nameCmd = arrayOf(
            name
                .take(18)
                .toByteArray())
        val bytes = ByteUtil.concatAll(cmd, *nameCmd)

        // -126 is 0x82 written as a signed byte.
        BtHelper.requestHex(bytes, byteArrayOf(-126,0x0a))
    }.await()
        .run {
            when (this) {
                null -> {
                    callback.result(0x00)
                }
                else -> {
                    if(size >= 3){
                        callback.result(get(2).toInt())
                    }else{
                        callback.result(0x00)
                    }

                }
            }

        }
}
