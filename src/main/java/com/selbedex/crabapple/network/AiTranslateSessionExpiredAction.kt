package com.selbedex.crabapple.network

/**
 * Calls onSessionExpired with the message captured at construction, possibly null (sent as empty).
 */
internal class AiTranslateSessionExpiredAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val message: String?,
) : () -> Unit {
    override fun invoke() { callback.onSessionExpired(message.orEmpty()) }
}
