/*
 * Captures one translated-audio chunk with its status and source, and forwards them to the
 * callback when invoked.
 */
package com.selbedex.crabapple.network

internal class AiTranslateAudioAction(
    private val callback: WebSocketManager.AiTranslateCallback,
    private val audioBase64: String,
    private val audioStatus: String,
    private val eventSource: Int,
) : () -> Unit {
    override fun invoke() {
        callback.onTranslationAudio(audioBase64, audioStatus, eventSource)
    }
}
