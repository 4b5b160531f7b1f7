/*
 * Sends the raw emotion data through EmotionHttp.requestEmotion inside runIo, awaits the resulting
 * model, then delivers it to the callback through ServiceSdkCommandV2.runMain.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.EmotionBaseModel
import com.obdevex.ringsdk.bean.EmotionRawData
import com.obdevex.ringsdk.callback.EmotionResultCallback
import com.obdevex.ringsdk.emotion.EmotionHttp
import com.brinobex.product.util.runIo

suspend fun notifyEmotionByPpi(data: EmotionRawData, callback: EmotionResultCallback) {
    val model: EmotionBaseModel = runIo {
        EmotionHttp.requestEmotion(data)
    }.await()
    ServiceSdkCommandV2.runMain {
        callback.onResult(model)
    }
}
