/*
 * Returns a new sorted list from the wrapped Iterable result and leaves the source unchanged.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class SortedWithAwait(private val thisAwait: IAwait<Any?>, private val comparator: Comparator<Any?>) : IAwait<Any?> {
    override suspend fun await(): Any? {
        val list = thisAwait.await() as Iterable<Any?>
        return list.sortedWith(comparator)
    }
}
