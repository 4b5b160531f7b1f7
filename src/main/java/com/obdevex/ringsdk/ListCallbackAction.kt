/*
 * Runs the action on each list element, then clears the list if asked.
 */
package com.obdevex.ringsdk

internal class ListCallbackAction(
        private val list: MutableList<Any?>, private val clear: Boolean,
        private val action: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        val size = list.size
        for (i in 0 until size) {
            // Failures, including a bad index if the list shrank, are swallowed so later elements
            // still run.
            runCatching { action(list[i]) }
        }
        if (clear) list.clear()
    }

}
