package com.selbedex.crabapple.network

/**
 * Calls onSessionTerminated with the message captured at construction, possibly null (sent as empty).
 */
internal class AiTranslateSessionTerminatedAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val message: String?,
) : () -> Unit {
    override fun invoke() { callback.onSessionTerminated(message.orEmpty()) }
}
