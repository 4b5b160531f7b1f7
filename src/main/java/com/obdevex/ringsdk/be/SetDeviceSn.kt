/*
 * Sets the device SN by sending 0x81 0x0b followed by at most the first 20 SN bytes. It waits for
 * the reply matched by 0x82 0x0b and passes that reply's third byte to the callback, or 0 if the
 * reply is missing or shorter than three bytes.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.callback.ICallback

/**
 * 设备SN设置
 */
internal suspend fun setDeviceSn(callback: ICallback,sn:ByteArray) {
    return Ktx.runIo {
        val cmd = byteArrayOf(0x81.toByte(), 0x0b.toByte())
        val snCmd = arrayOf(
            sn
                .take(20)
                .toByteArray())
        val bytes = ByteUtil.concatAll(cmd, *snCmd)

        BtHelper.requestHex(bytes, byteArrayOf(-126,0x0b))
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
