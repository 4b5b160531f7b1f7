/*
 * Wraps an optional error handler for the watch language query as a plain (Throwable) -> Unit
 * function.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestLanguageError.kt
 * 描述: 手表SDK语言信息查询错误回调桥接。

 */
internal class RequestLanguageError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    /**
     * A handler that is present returns the non-null Unit, so logError runs only when onError is
     * null.
     */
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestLanguage", p1)
}
