/*
 * Passes a history page into AIDialogViewModel.applyHistoryPage and manages the loading flag. The
 * flag is shown only when the list is empty, so a reload over existing messages stays quiet. On
 * error, an empty list gets the welcome message and paging is turned off, while an existing list
 * is kept and only the error text is shown.
 */
package com.selbedex.crabapple.ai.viewmodel

import com.selbedex.crabapple.ai.model.ConversationPageResult
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import app.ai.AiDialogActions

class HistoryLoadCallback(private val requestType: Int, private val model: AIDialogViewModel, private val welcomeMessage: String) : AiDialogActions.DialogCallback<ConversationPageResult> {
    override fun onStart(requestType: String?) {
        if (model._messages.value.isNullOrEmpty()) {
            model._isLoading.value = true
        }
    }

    override fun onSuccess(page: ConversationPageResult) {
        model.applyHistoryPage(page, welcomeMessage, requestType)
        model._isLoading.value = false
    }

    override fun onError(code: Int, desc: String) {
        // The welcome entry goes through commitLoadedMessages, so it is subject to the same check
        // as any loaded page.
        if (model._messages.value.isNullOrEmpty()) {
            model.commitLoadedMessages(
                mutableListOf(
                    Message(content = welcomeMessage, type = MessageType.AI)
                )
            )
            model._hasMoreOlder.value = false
        }
        model._errorMessage.value = if (desc.isBlank()) "加载失败，请稍后重试" else desc
        model._isLoading.value = false
    }

    override fun onProgress(messageId: String, content: String, isFinal: Boolean) = Unit
}
