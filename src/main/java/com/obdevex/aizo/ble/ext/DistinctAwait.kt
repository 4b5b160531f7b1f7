package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class DistinctAwait<T, S2 : MutableList<T>>(
    private val source: IAwait<Iterable<T>>,
    private val destination: S2,
) : IAwait<S2> {

    /**
     * Keeps the first occurrence by equals/hashCode; e.g. destination [a] and source [a, b, b]
     * give [a, b].
     */
    override suspend fun await(): S2 {
        // seed the seen set with the elements already in destination
        val added = HashSet<T>()
        for (e in destination) {
            added.add(e)
        }

        // 't' represent the same object type as in destination so it is safe to cast it.
        @Suppress("UNCHECKED_CAST")
        for (t in source.await()) if (added.add(t)) destination.add(t as T)
        return destination
    }
}
