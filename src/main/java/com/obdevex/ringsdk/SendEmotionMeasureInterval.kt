/*
 * Sets the emotion measuring interval inside runIo and reports the awaited outcome to the
 * callback; the comparison with true turns a null or false result into false.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.emotion.EmotionIntervalHelper
import com.brinobex.product.util.runIo

suspend fun sendEmotionMeasureInterval(
    callback: BCallback,
    interval: Int
) {
    callback.result(
        runIo {
            EmotionIntervalHelper.setInterval(interval)
        }.await() == true
    )
}
