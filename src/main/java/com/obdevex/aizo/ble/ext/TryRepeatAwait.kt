/*
 * Retries source until stop accepts a result, waiting period milliseconds between tries; a count
 * of Long.MAX_VALUE retries without limit.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait
import kotlinx.coroutines.delay

class TryRepeatAwait(count: Long, private val source: IAwait<Any?>, private val stop: suspend (Any?) -> Boolean, private val period: Long) : IAwait<Any?> {
    /**
     * With count 3, remaining is 2: the first two tries turn exceptions into null, and the last
     * call returns its result or throws its exception directly.
     */
    var remaining = if (count != Long.MAX_VALUE) count - 1L else count

    override suspend fun await(): Any? {
        while (true) {
            if (remaining <= 0) return source.await()
            if (remaining != Long.MAX_VALUE) remaining--
            val result = try {
                source.await()
            } catch (e: Throwable) {
                null
            }
            if (stop(result)) return result
            delay(period)
        }
    }
}
