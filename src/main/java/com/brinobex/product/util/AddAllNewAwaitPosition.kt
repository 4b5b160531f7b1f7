/*
 * Awaits the wrapped list, inserts the elements starting at position, and returns that list; a
 * position outside 0..size throws.
 */
package com.brinobex.product.util

internal class AddAllNewAwaitPosition<T>(private val newAwait: IAwait<Any?>, private val position: Int, private val elements: Collection<T>) : IAwait<Any?> {

    override suspend fun await(): MutableList<T> {
        val list = newAwait.await() as MutableList<T>
        list.addAll(position, elements)
        return list
    }

}
