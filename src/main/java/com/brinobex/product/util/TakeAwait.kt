/*
 * Awaits a source iterable and returns a list of at most its first count elements.
 */
package com.brinobex.product.util

internal class TakeAwait(
    private val source: IAwait<Any?>,
    private val count: Int
) : IAwait<Any?> {
    override suspend fun await(): Any {
        val value = source.await()
        return (value as Iterable<Any?>).take(count)
    }
}
