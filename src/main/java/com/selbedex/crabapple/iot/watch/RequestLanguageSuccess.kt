/*
 * Forwards the Byte returned by the watch language query unchanged to the required success
 * handler.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestLanguageSuccess.kt
 * 描述: 手表SDK语言信息查询成功回调桥接。

 */
internal class RequestLanguageSuccess(
    private val onSuccess: (Byte) -> Unit
) : (Byte) -> Unit {
    override fun invoke(p1: Byte): Unit = onSuccess(p1)
}
