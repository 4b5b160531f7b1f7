package com.obdevex.aizo.commend

/**
 * Applies action to every item in order; exceptions are discarded, never rethrown.
 */
class SafeForEachAction<T>(
    private val list: List<T>,
    private val commend: AizoBtCommend,
    private val action: (T) -> Unit
) : () -> Unit {
    override fun invoke() {
        for (i in list.indices) {
            // a failing action must not stop the remaining items
            kotlin.runCatching { action(list[i]) }
        }
    }
}
