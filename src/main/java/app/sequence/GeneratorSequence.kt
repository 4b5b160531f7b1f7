/*
 * Lazily yields a chain of values: the first comes from initial, each later one from step applied
 * to the previous value, and the first null ends the sequence. Each iterator() call starts a fresh
 * GeneratorIterator with its own state, so initial runs again.
 */
package app.sequence

import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
class GeneratorSequence<T : Any>(
    initial: () -> T?
) : Sequence<T> {

    private val initial: () -> T? = initial as () -> T?

    private val step: (T) -> T? = MatchResult::next as (T) -> T?

    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        private var nextValue: T? = null
        /**
         * 0 for done,
         * 1 for has next,
         * -1 for next value not computed yet,
         * -2 for initial value not computed yet
         */
        private var state = -2

        private fun computeNext() {
            // Only the first computation calls initial; after that, step receives the last value,
            // which cannot be null because state 0 is never left.
            nextValue = if (state == -2) initial() else step(nextValue!!)
            state = if (nextValue == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state == 0) throw NoSuchElementException()
            val result = nextValue as T
            // Setting state to -1 defers the next step until the following hasNext or next call.
            state = -1
            return result
        }

    }
}
