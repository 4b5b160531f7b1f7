/*
 * When invoked, tells the callback that the translation session has completed.
 */
package com.selbedex.crabapple.network

internal class AiTranslateSessionCompletedAction(
    private val callback: WebSocketManager.AiTranslateCallback,
) : () -> Unit {
    override fun invoke() { callback.onSessionCompleted() }
}
