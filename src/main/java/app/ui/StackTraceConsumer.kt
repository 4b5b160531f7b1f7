/*
 * Prints the stack trace of each Throwable an Rx stream passes in.
 */
package app.ui

import io.reactivex.rxjava3.functions.Consumer

object StackTraceConsumer : Consumer<Any> {
    override fun accept(o: Any) {
        val th = o as Throwable
        th.printStackTrace()
    }
}
