/*
 * Sorts the list from the wrapped await in place with the comparator and returns that same list.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class SortWithAwait(private val thisAwait: IAwait<Any?>, private val comparator: Comparator<Any?>) : IAwait<Any?> {
    override suspend fun await(): Any? {
        val list = thisAwait.await() as MutableList<Any?>
        list.sortWith(comparator)

        return list
    }
}
