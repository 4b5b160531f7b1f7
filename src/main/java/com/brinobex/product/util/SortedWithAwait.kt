/*
 * Awaits a source iterable and returns a new sorted list, leaving the source's order untouched.
 */
package com.brinobex.product.util

internal class SortedWithAwait(
    private val source: IAwait<Any?>,
    private val comparator: Comparator<Any?>
) : IAwait<Any?> {
    override suspend fun await(): Any {
        val value = source.await()
        return (value as Iterable<Any?>).sortedWith(comparator)
    }
}
