/*
 * Polls a wrapped awaitable, treating failures as null, until stop accepts a result; once attempts
 * run out, a final call lets errors through.
 */
package com.brinobex.product.util

import kotlinx.coroutines.delay

internal class TryRepeatAwait(
    private val source: IAwait<Any?>,
    private val stop: suspend (Any?) -> Boolean,
    private val delayTimeInMillis: Long,
    times: Long,
) : IAwait<Any?> {
    /**
     * With times 3, remaining starts at 2: two guarded tries, then the final call; Long.MAX_VALUE
     * never counts down.
     */
    var remaining = if (times != Long.MAX_VALUE) times - 1 else Long.MAX_VALUE
    override suspend fun await(): Any? {
        while (true) {
            if (remaining > 0) {
                if (remaining != Long.MAX_VALUE) remaining--
                val ret = runCatching { source.await() }.getOrNull()
                if (!stop(ret)) {
                    delay(delayTimeInMillis)
                    continue
                }
                return ret!!
            }
            return source.await()
        }
    }
}
