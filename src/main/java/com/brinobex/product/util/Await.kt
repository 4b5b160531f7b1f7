package com.brinobex.product.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the block on the IO dispatcher when awaited. */
fun <T> runIo(block: suspend CoroutineScope.() -> T): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO, block)
}

/** Runs the block on the main thread when awaited. */
fun <T> runMain(block: suspend CoroutineScope.() -> T): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = withContext(Dispatchers.Main, block)
}

/** The result, or null when the await throws. */
suspend fun <T> IAwait<T>.tryAwait(): T? = try {
    await()
} catch (e: Throwable) {
    null
}

/** Awaits the source times times, delayMillis apart; the last result is returned. */
@Suppress("UNCHECKED_CAST")
fun <T> IAwait<T>.repeat(times: Int, delayMillis: Long): IAwait<T> =
    TryRepeatAwait(this as IAwait<Any?>, { false }, delayMillis, times.toLong()) as IAwait<T>
