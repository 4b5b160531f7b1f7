/*
 * When invoked, tells the callback that stopping succeeded.
 */
package com.selbedex.crabapple.network

internal class AiTranslateStopSuccessAction(private val callback: WebSocketManager.AiTranslateCallback) : () -> Unit {
    override fun invoke() { callback.onStopSuccess() }
}
