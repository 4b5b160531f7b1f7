/*
 * Wraps a history-page callback so each delivered page is merged into the per-session
 * ChatRepository.pageCache, and errors are hidden while anything is cached or passed in; start and
 * progress events are ignored.
 */
package app.ai

import com.selbedex.crabapple.ai.model.ConversationPageResult
import com.selbedex.crabapple.ai.model.Message

class MessagePageCallback(
    private val chatSession: ChatRepository,
    private val sessionId: String,
    private val messages: List<Message>?,
    private val callback: AiDialogActions.DialogCallback<ConversationPageResult>
) : AiDialogActions.DialogCallback<ConversationPageResult> {
    override fun onStart(messageId: String) = Unit

    override fun onProgress(messageId: String, text: String, isLast: Boolean) = Unit

    override fun onSuccess(result: ConversationPageResult) {
        // An existing cache entry takes precedence over the messages passed in.
        val merged = ChatRepository.mergeHistory(
            ChatRepository.pageCache[sessionId] ?: messages,
            result.messages
        )
        // An empty merge never clears an earlier cached entry.
        if (merged.isNotEmpty()) {
            ChatRepository.pageCache[sessionId] = merged
        }
        callback.onSuccess(result.copy(messages = merged))
    }

    // Errors are only reported when nothing is available to show.
    override fun onError(code: Int, errorMsg: String) {
        if (messages.isNullOrEmpty() && ChatRepository.pageCache[sessionId].isNullOrEmpty()) {
            callback.onError(code, errorMsg)
        }
    }
}
