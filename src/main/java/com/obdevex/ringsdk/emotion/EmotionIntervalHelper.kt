/*
 * Reads and writes the emotion detection interval through BtHelper.requestHex, running each
 * request on an IO coroutine and awaiting its reply. Neither function throws on a missing or short
 * reply; each returns a fallback value instead.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.brinobex.product.util.runIo

object EmotionIntervalHelper {

    /**
     * 获取情绪检测间隔设置
     */
    suspend fun getInterval(): Int {
        val bs = runIo {
            BtHelper.requestHex(byteArrayOf(), 8480)
        }.await()
        if (null != bs) {
            val subBytes =
                bs.split()
            // A reply with fewer than four pieces is treated like no reply and returns 0. The
            // interval itself is piece 2.
            if (subBytes.size < 4) {
                return 0
            }
            return subBytes[2].toIntBig()
        }
        return 0
    }

    /**
     * 设置情绪检测间隔
     */
    suspend fun setInterval(interval: Int): Boolean?{
        val bs = runIo {
            BtHelper.requestHex(
                ByteUtil.concatAll(
                    byteArrayOf(),
                    12.toByteBig(),
                    interval.toByteBig(2)
                ), 8481
            )
        }.await()
        if (null != bs) {
            // Only a reply whose byte 2 echoes 12 and whose byte 3 is 1 counts as success. A null
            // or shorter reply gives false, so this function never returns null.
            return if (bs.size < 4) {
                false
            } else {
                //bs[3] 1=成功
                bs[2] == 12.toByte() && bs[3] == 1.toByte()
            }
        }
        return false
    }
}
