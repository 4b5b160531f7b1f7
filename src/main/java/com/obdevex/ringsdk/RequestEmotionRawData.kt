/*
 * Starts a raw data transfer through BeRawDataUtil with the date passed through cleanDay and
 * lastMeasureId, suspending until the runIo block completes.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.core.BeRawDataUtil
import com.obdevex.ringsdk.ext.cleanDay
import com.brinobex.product.util.runIo

suspend fun requestEmotionRawData(date: Long, lastMeasureId: Long) {//去请求设备是否有数据
    runIo {
        BeRawDataUtil.startRawDataTransfer(
            6, date.cleanDay(), lastMeasureId,
            5,
            1,
        )
    }.await()//同步执行
}
