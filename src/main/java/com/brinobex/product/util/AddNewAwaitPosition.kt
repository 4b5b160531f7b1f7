/*
 * Awaits the wrapped list and inserts the element at position, shifting later items right;
 * position must lie within 0..size.
 */
package com.brinobex.product.util

internal class AddNewAwaitPosition<T>(private val newAwait: IAwait<Any?>, private val position: Int, private val element: T) : IAwait<Any?> {

    override suspend fun await(): MutableList<T> {
        val list = newAwait.await() as MutableList<T>
        list.add(position, element)
        return list
    }
}
