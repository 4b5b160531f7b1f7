package com.selbedex.crabapple.iot.watch

/**
 * userUnBind 失败回调。
 *
 * detail：
 * - 有 onError 时执行业务回调。
 * - 无 onError 时打印 userUnBind 失败日志。
 */
internal class UserUnBindErrorHandler(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Either the caller's handler or the "userUnBind" log runs, never both, because a non-null
        // onError returns Unit.
        onError?.invoke(error) ?: WatchSdkManager.logError("userUnBind", error)
    }
}
