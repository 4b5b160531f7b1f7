/*
 * Deferred action that, when invoked, passes the stored message to the callback's onError.
 */
package com.selbedex.crabapple.network

class AiTranslateErrorAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        callback.onError(message)
    }
}
