/*
 * Deferred action that forwards the mapped text, the text and the event source to onSourceText,
 * always passing 0 as the third argument.
 */
package com.selbedex.crabapple.network

class AiTranslateSourceTextAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val mapped: String,
    private val text: String,
    private val eventSource: Int,
) : () -> Unit {
    override fun invoke() {
        callback.onSourceText(mapped, text, 0, eventSource)
    }
}
