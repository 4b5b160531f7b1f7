/*
 * Re-runs a wrapped awaitable after each failure while the retryTime budget lasts and checkRetry
 * agrees, pausing between attempts.
 */
package com.brinobex.product.util

import kotlinx.coroutines.delay

internal class RetryAwait(
    private val source: IAwait<Any?>,
    private val checkRetry: suspend (Throwable) -> Boolean,
    private val delayTimeInMillis: Long,
    var retryTime: Int
) : IAwait<Any?> {
    override suspend fun await(): Any? {
        while (true) {
            try {
                return source.await()
            } catch (e: Throwable) {
                val time = retryTime
                // Int.MAX_VALUE is never counted down
                if (time != Int.MAX_VALUE) retryTime = time - 1
                val retry = checkRetry(e)
                // With retryTime 2, failures read 2 then 1 and retry; the third reads 0 and
                // rethrows, so three attempts in all.
                if (time <= 0 || !retry) throw e
                if (delayTimeInMillis > 0) delay(delayTimeInMillis)
            }
        }
    }
}
