/*
 * Awaits the wrapped list, appends the single element to its end in place, and returns that list.
 */
package com.brinobex.product.util

internal class AddNewAwaitElement<T>(private val newAwait: IAwait<Any?>, private val element: T) : IAwait<Any?> {

    override suspend fun await(): MutableList<T> {
        val list = newAwait.await() as MutableList<T>
        list.add(element)
        return list
    }
}
