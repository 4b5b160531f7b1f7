/*
 * Queries the vibration pattern for one mode and decodes the reply into 8-byte tuples, passing a
 * list of beans or null to the callback.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.ringsdk.bean.VibrationModeBean
import com.obdevex.ringsdk.callback.VibrationModeCallback
import java.util.ArrayList

/**
 * @name getVibrationMode
 */
suspend fun getVibrationMode(mode: Int, callback: VibrationModeCallback) {
    // The mode is sent as one byte, so 255 and anything outside 0..254 get null without a request
    // being made.
    if (mode !in 0..254) {
        callback.result(null)
        return
    }
    when (val bytes = Ktx.runIo { BtHelper.requestHex(byteArrayOf(0xea.toByte(), 0x02, mode.toByte()), byteArrayOf(0xea.toByte(), 0x12)) }.await()) {
        null -> callback.result(null)
        else -> {
            if (bytes.size < 10) {
                callback.result(null)
                return
            }
            //去除cmd
            val params = bytes.split(2, bytes.size - 2)[1]
            //有多少元组
            val size = params.size / 8
            val list = ArrayList<VibrationModeBean>()
            //字节顺序对齐 变成元组
            (0 until size).forEach { index ->
                val res = ByteArray(8)
                params.copyInto(res, 0, index * 8, index * 8 + 8)
                // The widths 1,1,1,1,2,1,1 cover all 8 bytes; only the first four fields reach the
                // bean.
                val fields = res.split(1, 1, 1, 1, 2, 1, 1)
                //封装元组
                VibrationModeBean().copy(
                    fields[0].toIntBig(),
                    fields[1].toIntBig(),
                    fields[2].toIntBig(),
                    fields[3].toIntBig()
                ).let {
                    list.add(it)
                }
            }
            callback.result(list)
        }
    }
}
