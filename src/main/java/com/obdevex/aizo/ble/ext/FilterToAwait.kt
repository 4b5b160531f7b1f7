package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class FilterToAwait<T, C : MutableCollection<T>>(
    private val source: IAwait<Iterable<T>>,
    private val destination: C,
    private val predicate: (item: T) -> Boolean,
) : IAwait<C> {

    /**
     * Appends matches after what destination already holds; nothing is cleared or deduplicated, so
     * repeated calls add again.
     */
    override suspend fun await(): C {
        // 't' represent the same object type as in destination so it is safe to cast it.
        @Suppress("UNCHECKED_CAST")
        for (t in source.await()) {
            if (predicate(t)) {
                destination.add(t as T)
            }
        }
        return destination
    }

    /**
     * Same behaviour as await.
     */
    suspend fun awaitForInline(): C {
        // 't' represent the same object type as in destination so it is safe to cast it.
        @Suppress("UNCHECKED_CAST")
        for (t in source.await()) {
            if (predicate(t)) {
                destination.add(t as T)
            }
        }
        return destination
    }
}
