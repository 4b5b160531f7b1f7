/*
 * When invoked, tells the callback that pausing succeeded.
 */
package com.selbedex.crabapple.network

internal class AiTranslatePauseSuccessAction(private val callback: WebSocketManager.AiTranslateCallback) : () -> Unit {
    override fun invoke() { callback.onPauseSuccess() }
}
