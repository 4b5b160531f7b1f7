/*
 * Reruns a wrapped await after it throws, waiting for period between attempts, as long as the test
 * accepts the error and retries remain.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait
import kotlinx.coroutines.delay

internal class RetryAwait(retryTime: Int, private val thisRetry: IAwait<Any?>, private val test: suspend (Throwable) -> Boolean, private val period: Long) : IAwait<Any?> {
    var retryTime = retryTime

    override suspend fun await(): Any? {
        try {
            return thisRetry.await()
        } catch (throwable: Throwable) {
            // The count from before the decrement decides. With 2, the third failure sees 0 and
            // rethrows. Int.MAX_VALUE never counts down.
            val retryTime = retryTime

            if (retryTime != Int.MAX_VALUE) {
                this.retryTime--
            }

            val shouldRetry = test(throwable)

            if (retryTime <= 0 || !shouldRetry) {
                throw throwable
            }

            delay(period)

            return await()
        }
    }
}
