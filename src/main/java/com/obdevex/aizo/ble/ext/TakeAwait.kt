/*
 * Yields the first count elements of the wrapped Iterable, or fewer if it is shorter. A negative
 * count throws.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class TakeAwait(private val thisAwait: IAwait<Any?>, private val count: Int) : IAwait<Any?> {
    override suspend fun await(): Any? {
        return (thisAwait.await() as Iterable<Any>).take(count)
    }
}
