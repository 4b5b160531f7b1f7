/*
 * Builds the same bytes as getSleepData for a given timeInMills, with an empty prefix before the
 * time bytes, and suspends until runIo's work finishes.
 */
package com.obdevex.ringsdk

import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.brinobex.product.util.runIo

/**
 * 请求睡眠总时长
 * @param timeInMills 时间（毫秒）
 */
suspend fun getSleepTotal(timeInMills: Long) {
    runIo {
        BtHelper.requestHex(
            ByteUtil.concatAll(
                byteArrayOf(),
                AizoComUtil.getTimeByte(timeInMills)
            )
        )
    }.await()
}
