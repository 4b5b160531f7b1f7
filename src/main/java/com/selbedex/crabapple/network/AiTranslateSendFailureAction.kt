/*
 * Reports a labelled send failure to whatever aiTranslateCallback holds when invoked.
 */
package com.selbedex.crabapple.network

class AiTranslateSendFailureAction(
    private val label: String,
) : () -> Unit {
    override fun invoke() {
        WebSocketManager.aiTranslateCallback?.onError("WebSocket 发送失败($label)")
    }
}
