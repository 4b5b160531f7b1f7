/*
 * Starts a raw data transfer for the given date and measure id, and suspends until the work handed
 * to runIo completes.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.core.BeRawDataUtil
import com.obdevex.ringsdk.ext.cleanDay
import com.brinobex.product.util.runIo

/**
 * 开启emotion raw data传输流程。
 */
suspend fun getEmotionRawData(date: Long, lastMeasureId: Long) {
    runIo {
        BeRawDataUtil.startRawDataTransfer(
            6, date.cleanDay(), lastMeasureId,
            5, 1
        )
    }.await()
}
