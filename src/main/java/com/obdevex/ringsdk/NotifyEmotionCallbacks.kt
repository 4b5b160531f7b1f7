/*
 * Through ServiceSdkCommandV2.runMain, hands each registered emotion callback an empty list.
 */
package com.obdevex.ringsdk

fun notifyEmotionCallbacks() {
    ServiceSdkCommandV2.runMain {
        Constant.emotionCallback.forEach {
            it.onEmotions(arrayListOf())
        }
    }
}
