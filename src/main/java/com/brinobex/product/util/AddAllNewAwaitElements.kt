/*
 * Awaits the wrapped list, appends every given element to that same list in place, and returns it.
 */
package com.brinobex.product.util

internal class AddAllNewAwaitElements<T>(private val newAwait: IAwait<Any?>, private val elements: Collection<T>) : IAwait<Any?> {

    override suspend fun await(): MutableList<T> {
        val list = newAwait.await() as MutableList<T>
        list.addAll(elements)
        return list
    }
}
