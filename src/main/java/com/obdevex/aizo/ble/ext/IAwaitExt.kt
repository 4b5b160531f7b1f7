package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

/**
 * Waits timeMillis before the source runs.
 */
fun <T> IAwait<T>.startDelay(timeMillis: Long): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T {
        kotlinx.coroutines.delay(timeMillis)
        return this@startDelay.await()
    }
}

/**
 * The result, or null when the source throws (the exception is logged).
 */
suspend fun <T> IAwait<T>.tryAwait(): T? = try {
    await()
} catch (e: Throwable) {
    e.alog()
    null
}

/**
 * On an exception the block's value is returned instead.
 */
fun <T> IAwait<T>.onErrorReturn(map: suspend (Throwable) -> T): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = try {
        this@onErrorReturn.await()
    } catch (e: Throwable) {
        map(e)
    }
}

/**
 * Runs the source up to count times, period ms apart, until stop accepts a result; failed runs
 * count as null. The last run's result is returned, or null when it fails.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> IAwait<T>.tryRepeatT(count: Long = Long.MAX_VALUE, period: Long = 0, stop: suspend (T) -> Boolean = { true }): T? =
    (TryRepeatAwait(count, this as IAwait<Any?>, { stop(it as T) }, period) as IAwait<T>).tryAwait()
