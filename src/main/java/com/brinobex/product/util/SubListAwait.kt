/*
 * Awaits a source list and returns the range from fromIndex inclusive to toIndex exclusive, as a
 * view.
 */
package com.brinobex.product.util

internal class SubListAwait(
    private val source: IAwait<Any?>,
    private val fromIndex: Int,
    private val toIndex: Int
) : IAwait<Any?> {
    override suspend fun await(): Any {
        val value = source.await()
        val ret = value as List<*>
        return ret.subList(fromIndex, toIndex)
    }
}
