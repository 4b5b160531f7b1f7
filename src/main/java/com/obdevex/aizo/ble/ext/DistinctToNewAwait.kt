package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class DistinctToNewAwait<T, S2 : MutableList<T>, R>(
    private val source: IAwait<Iterable<T>>,
    private val destination: S2,
    private val selector: (item: T) -> R,
) : IAwait<S2> {

    /**
     * Distinct by selector key: the first element per key wins, so later elements with an equal
     * key are dropped. Keys of existing destination elements count as seen.
     */
    override suspend fun await(): S2 {
        // seed the seen keys with the keys of the elements already in destination
        val added = HashSet<R>()
        for (t1 in destination) {
            added.add(selector(t1))
        }

        // 't' represent the same object type as in destination so it is safe to cast it.
        @Suppress("UNCHECKED_CAST")
        for (t in source.await()) {
            val key = selector(t as T)
            if (added.add(key)) destination.add(t)
        }
        return destination
    }

    /**
     * Same result as await, without the cast.
     */
    suspend fun awaitForInline(): S2 {
        // seed the seen keys with the keys of the elements already in destination
        val added = HashSet<R>()
        for (t1 in destination) {
            added.add(selector(t1))
        }

        for (t in this@DistinctToNewAwait.source.await()) {
            val key = selector(t)
            if (added.add(key)) destination.add(t)
        }
        return destination
    }
}
