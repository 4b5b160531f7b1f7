/*
 * When invoked, passes the captured session id to the callback's onSessionNotReady.
 */
package com.selbedex.crabapple.network

internal class AiTranslateSessionNotReadyAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val notReadySessionId: String,
) : () -> Unit {
    override fun invoke() { callback.onSessionNotReady(notReadySessionId) }
}
