/*
 * Wraps an IAwait so its result comes back only after a fixed delay.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait
import kotlinx.coroutines.delay

internal class DelayAwait<T>(
    private val source: IAwait<T>,
    private val timeMillis: Long,
) : IAwait<T> {

    override suspend fun await(): T {
        val res = source.await()
        // The delay runs only after the source finishes; if the source throws, no delay happens.
        delay(timeMillis)
        return res
    }
}
