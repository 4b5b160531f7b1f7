/*
 * Passes a Completable error to onError when one is given; when onError is null, the safe call
 * yields null and the elvis logs the error under tag instead.
 */
package com.selbedex.crabapple.iot.watch

/**
 * Completable 链尾部的 doOnError：
 * 若传入 onError 则执行业务提供的回调；否则打印错误日志。
 */
internal class TrackCompletableErrorHandler(
    private val onError: ((Throwable) -> Unit)?,
    private val tag: String
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        onError?.invoke(e) ?: WatchSdkManager.logError(tag, e)
    }
}
