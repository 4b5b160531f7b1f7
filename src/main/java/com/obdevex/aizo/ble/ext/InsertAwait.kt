/*
 * Adds a fixed element to the end of the list an IAwait produces.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class InsertAwait<T, E : T>(
    private val source: IAwait<List<T>>,
    private val element: E,
) : IAwait<List<T>> {

    override suspend fun await(): List<T> {
        // The element is added to the source's own list in place, so that list must accept add.
        return source.await().also { (it as MutableList).add(element) }
    }

}
