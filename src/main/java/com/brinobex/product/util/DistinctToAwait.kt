/*
 * Merges the wrapped result into destination, appending only elements not already present, and
 * returns destination itself.
 */
package com.brinobex.product.util

internal class DistinctToAwait<T>(private val newAwait: IAwait<Any?>, private val destination: MutableList<T>) : IAwait<Any?> {

    override suspend fun await(): MutableList<T> {
        val values = HashSet<T>()
        for (element in destination) {
            values.add(element)
        }
        val temp = newAwait.await() as Iterable<T>
        for (element in temp) {
            // Destination [1, 2] with awaited [2, 3, 3] becomes [1, 2, 3]; duplicates already
            // inside destination are kept.
            if (values.add(element)) {
                destination.add(element)
            }
        }
        return destination
    }
}
