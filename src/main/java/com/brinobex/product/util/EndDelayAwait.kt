/*
 * Awaits the wrapped value, then suspends for timeInMillis before handing it back; zero or
 * negative delays return immediately.
 */
package com.brinobex.product.util

import kotlinx.coroutines.delay

internal class EndDelayAwait<T>(private val newAwait: IAwait<Any?>, private val timeInMillis: Long) : IAwait<Any?> {

    override suspend fun await(): T {
        val t = newAwait.await() as T
        delay(timeInMillis)
        return t
    }

}
