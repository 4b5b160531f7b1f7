/*
 * Turns a chat response into an AI Message for the session and delivers it to the dialog callback,
 * either at once or through a TypewriterTask posted on the ChatRepository handler, with which it
 * shares the stopped flag, listener and pendingRunnable.
 */
package app.ai

import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.network.NetworkHelper
import kotlin.jvm.internal.Ref

class AiChatReplyCallback(
    private val chatSession: ChatRepository,
    private val callback: AiDialogActions.DialogCallback<Message>,
    private val sessionId: String
) : NetworkHelper.NetworkCallback<Any?> {
    override fun onSuccess(data: Any?) {
        val dto = data as AIApiService.ChatDTO?
        if (chatSession.stopped) {
            return
        }

        // A null response or null content gives an empty reply, which is still delivered.
        val fullText = dto?.content.orEmpty()
        val message = Message(sessionId, fullText, MessageType.AI)
        if (chatSession.stopped) {
            return
        }
        val content = message.content
        // A null listener counts as cancelled, so it takes the gradual path.
        if (chatSession.listener?.isCancelled ?: true) {
            // Reveal the reply gradually, replacing any typing task still running.
            val length = content.length
            val progress = Ref.IntRef()
            val pending = chatSession.pendingRunnable
            val handler = chatSession.handler
            if (pending != null) {
                handler.removeCallbacks(pending)
            }
            val task = TypewriterTask(chatSession, callback, message, content, progress, length)
            chatSession.pendingRunnable = task
            handler.post(task)
        } else {
            callback.onProgress(message.id, content, true)
            callback.onSuccess(message.copy(content = content))
        }
    }

    override fun onFailure(errorMsg: String, code: Int, isNetworkError: Boolean) {
        // Failures that arrive after the session stops are dropped.
        if (!chatSession.stopped) {
            callback.onError(code, errorMsg)
        }
    }
}
