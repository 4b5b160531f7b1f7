/*
 * Error handler that discards every Throwable it gets and returns Unit.
 */
package com.selbedex.crabapple.iot.watch

internal object IgnoredConnectionError : (Throwable) -> Unit {
    override fun invoke(ignored: Throwable) = Unit
}
