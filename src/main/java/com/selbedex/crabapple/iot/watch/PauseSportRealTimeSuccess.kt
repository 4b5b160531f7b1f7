/*
 * Passes the pause result to onSuccess, or drops it when onSuccess is null.
 */
package com.selbedex.crabapple.iot.watch

internal class PauseSportRealTimeSuccess(
    private val onSuccess: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        onSuccess?.invoke(result)
    }
}
