/*
 * Fetches the emotion interval from EmotionIntervalHelper inside runIo, suspends until it returns,
 * then passes it to callback.result.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.emotion.EmotionIntervalHelper
import com.brinobex.product.util.runIo

suspend fun notifyEmotionInterval(callback: ICallback) {
    val interval = runIo {
        EmotionIntervalHelper.getInterval()
    }.await()
    callback.result(interval)
}
