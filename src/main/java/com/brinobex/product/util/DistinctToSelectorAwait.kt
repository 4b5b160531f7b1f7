/*
 * Merges the wrapped result into destination by comparing selector keys, so the first element seen
 * for each key wins.
 */
package com.brinobex.product.util

internal class DistinctToSelectorAwait<T, K>(
    private val newAwait: IAwait<Any?>,
    private val destination: MutableList<T>,
    private val selector: (T) -> K
) : IAwait<Any?> {

    override suspend fun await(): MutableList<T> {
        val set = HashSet<K>()
        // Keys of the existing destination entries are seeded first, so incoming items never
        // displace them.
        for (e in destination) set.add(selector(e))
        val list = newAwait.await() as Iterable<T>
        for (e in list) if (set.add(selector(e))) destination.add(e)
        return destination
    }
}
