/*
 * Builds its request like the health request, but puts a different fixed two-byte prefix before
 * the time bytes, and suspends until runIo's work finishes.
 */
package com.obdevex.ringsdk

import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.brinobex.product.util.runIo

/**
 * 请求睡眠详情
 * @param timeInMills 时间（毫秒）
 */
suspend fun getSleepDetail(timeInMills: Long) {
    runIo {
        BtHelper.requestHex(
            ByteUtil.concatAll(
                byteArrayOf(-52, 113),
                AizoComUtil.getTimeByte(timeInMills)
            )
        )
    }.await()
}
