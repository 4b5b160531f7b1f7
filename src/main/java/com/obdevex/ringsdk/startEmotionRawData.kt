package com.obdevex.ringsdk

/**
 * 开启emotion raw data传输流程。
 *
 */
fun startEmotionRawData() {
    ServiceSdkCommandV2.runMain(EmotionRawDataNotifier)
}
