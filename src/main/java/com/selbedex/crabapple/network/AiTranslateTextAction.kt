/*
 * Invoking it forwards the stored strings and event source to onTranslatedText, with 0 as the
 * third argument.
 */
package com.selbedex.crabapple.network

internal class AiTranslateTextAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val mapped: String,
    private val text: String,
    private val eventSource: Int,
) : () -> Unit {
    override fun invoke() { callback.onTranslatedText(mapped, text, 0, eventSource) }
}
