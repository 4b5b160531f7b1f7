/*
 * Handles the stream for one send. Each instance keeps its request number and placeholder id and
 * acts only while that number equals requestSeq and no stop is set. Progress chunks and the final
 * result overwrite the placeholder text, success also caches the list, and an error turns the
 * loading entry into a retryable error entry.
 */
package com.selbedex.crabapple.ai.viewmodel

import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import app.ai.AiDialogActions

class SendMessageCallback(private val requestId: Int, private val model: AIDialogViewModel, private val loadingMsgId: String) : AiDialogActions.DialogCallback<Message> {
    /**
     * Both a newer send, which raises requestSeq, and stopMessage make this false for good.
     */
    private fun isCurrentRequest(): Boolean = requestId == model.requestSeq && !model.isStopMessage

    override fun onStart(requestType: String?) {
        if (!isCurrentRequest()) return
        // postValue is used here, so the start signal may be delivered later than values set
        // directly.
        model._messageSendEnd.postValue(false)
    }

    override fun onSuccess(message: Message) {
        if (!isCurrentRequest()) return
        // 用返回结果覆盖加载占位
        model.updateAIMessage(loadingMsgId, message.content)
        model._messageSendEnd.postValue(true)
        model.pendingRetryContent = null
        model.persistMessagesToMemory(model.lastSceneType)
    }

    /**
     * Code -3 with a timeout description shows a generic retry text. The error is written into the
     * loading placeholder with showRetry set.
     */
    override fun onError(code: Int, desc: String) {
        if (!isCurrentRequest()) return
        // 网络请求超时时给出统一的提示文案
        val displayError = if (code == -3 && desc.contains("网络请求超时")) {
            "请求超时，请稍后重试"
        } else desc

        val currentMessages = (model._messages.value ?: emptyList()).toMutableList()
        // The loading entry is found by the isLoading flag, not by loadingMsgId, so it is the
        // first such entry in mode 0 and the last one otherwise.
        val loadingIndex = if (model.mode == 0) {
            currentMessages.indexOfFirst { it.isLoading }
        } else {
            currentMessages.indexOfLast { it.isLoading }
        }
        if (loadingIndex != -1) {
            val updated = currentMessages[loadingIndex].copy(content = displayError, isLoading = false, showRetry = true)
            currentMessages[loadingIndex] = updated
            model._messages.value = currentMessages
        }
        model._messageSendEnd.value = true
        // Clearing the content means a later performSend will not resend this request.
        model.pendingRetryContent = null
    }

    override fun onProgress(messageId: String, content: String, isFinal: Boolean) {
        if (!isCurrentRequest()) {
            return
        }
        // Each chunk replaces the placeholder text with the content passed in, so the content is
        // treated as the full text so far.
        model.updateAIMessage(loadingMsgId, content)
        val currentMessages = (model._messages.value ?: emptyList()).toMutableList()
        val aiMsg = currentMessages.find { it.id == loadingMsgId && it.type == MessageType.AI }
        aiMsg?.let { model.saveMessageToDatabase(it) }
    }


}
