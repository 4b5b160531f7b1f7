/*
 * Invoking it reports the stored session id to the callback's onConnected.
 */
package com.selbedex.crabapple.network

internal class AiTranslateConnectedAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val sessionId: String,
) : () -> Unit {
    override fun invoke() { callback.onConnected(sessionId) }
}
