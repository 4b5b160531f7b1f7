package com.obdevex.ringsdk.be

/**
 * 获取录音参数
 */
suspend fun getVoiceRecordParametersResult() = BtHelper.requestHex(byteArrayOf(0xa1.toByte(), 0x01), 0xa102)
