/*
 * Awaits a source list and sorts it in place with the comparator, returning that same list.
 */
package com.brinobex.product.util

internal class SortWithAwait(
    private val source: IAwait<Any?>,
    private val comparator: Comparator<Any?>
) : IAwait<Any?> {
    override suspend fun await(): Any {
        val value = source.await()
        val ret = value as MutableList<Any?>
        ret.sortWith(comparator)
        return ret
    }
}
