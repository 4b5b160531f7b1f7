package com.obdevex.ringsdk.be

/**
 * 获取录音参数
 */
suspend fun getVoiceRecordParametersResult() = BtHelper.requestHex(cmd = byteArrayOf(0xa1.toByte(), 0x01), reply = 0xa102)
