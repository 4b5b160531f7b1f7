package com.obdevex.ringsdk.be

/**
 * @name getTouchEventReportSwitch
 * @description 获取触摸开关状态
 */
suspend fun getTouchEventReportSwitchResult() = BtHelper.requestHex(byteArrayOf(0x81.toByte(), 0x65.toByte()), 0x8166)
