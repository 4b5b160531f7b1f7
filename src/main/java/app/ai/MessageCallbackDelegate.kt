/*
 * Turns a page callback into a list callback: onSuccess passes on only the page's messages and
 * drops total, page and size, while errors, progress and start are forwarded unchanged.
 */
package app.ai

import com.selbedex.crabapple.ai.model.ConversationPageResult
import com.selbedex.crabapple.ai.model.Message

class MessageCallbackDelegate(
    private val callback: AiDialogActions.DialogCallback<List<Message>>
) : AiDialogActions.DialogCallback<ConversationPageResult> {

    override fun onSuccess(message: ConversationPageResult) {
        callback.onSuccess(message.messages)
    }

    override fun onError(code: Int, errorMsg: String) {
        callback.onError(code, errorMsg)
    }

    override fun onProgress(messageId: String, content: String, stop: Boolean) {
        callback.onProgress(messageId, content, stop)
    }

    override fun onStart(tag: String) {
        callback.onStart(tag)
    }
}
