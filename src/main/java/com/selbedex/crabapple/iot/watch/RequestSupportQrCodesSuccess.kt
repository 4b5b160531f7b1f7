/*
 * Forwards the list of supported QR code type integers unchanged to the required success handler.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestSupportQrCodesSuccess.kt
 * 描述: 手表SDK支持二维码类型查询成功回调桥接。

 */
internal class RequestSupportQrCodesSuccess(
    private val onSuccess: (List<Int>) -> Unit
) : (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>): Unit = onSuccess(p1)
}
