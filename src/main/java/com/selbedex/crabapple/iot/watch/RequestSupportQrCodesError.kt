/*
 * Passes failures of the supported QR code query to the given handler, or logs them under
 * "requestSupportQrCodes" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestSupportQrCodesError.kt
 * 描述: 手表SDK支持二维码类型查询错误回调桥接。

 */
internal class RequestSupportQrCodesError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestSupportQrCodes", p1)
}
