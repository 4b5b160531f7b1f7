/*
 * When invoked, tells the callback that resuming succeeded.
 */
package com.selbedex.crabapple.network

internal class AiTranslateResumeSuccessAction(private val callback: WebSocketManager.AiTranslateCallback) : () -> Unit {
    override fun invoke() { callback.onResumeSuccess() }
}
