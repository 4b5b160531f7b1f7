/*
 * Sends the path of a text-to-speech result to the caller's lambda, or sends null after writing an
 * error message to the ViewModel's errorMessage.
 */
package com.selbedex.crabapple.ai.viewmodel

import app.ai.AiDialogActions

class TextToSpeechCallback(private val callback: (String?) -> Unit, private val model: AIDialogViewModel) : AiDialogActions.DialogCallback<String> {
    override fun onStart(requestType: String?) {
    }

    override fun onSuccess(filePath: String) {
        callback(filePath)
    }

    override fun onError(code: Int, desc: String) {
        model._errorMessage.value = "文本转语音失败: $desc"
        callback(null)
    }

    override fun onProgress(messageId: String, content: String, isFinal: Boolean) = Unit
}
