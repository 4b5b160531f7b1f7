/*
 * Deferred action that, when invoked, gives the stored session id to the callback's onInitReady.
 */
package com.selbedex.crabapple.network

class AiTranslateInitReadyAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val sessionId: String,
) : () -> Unit {
    override fun invoke() {
        callback.onInitReady(sessionId)
    }
}
