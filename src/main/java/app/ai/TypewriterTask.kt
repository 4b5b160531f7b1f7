/*
 * Reveals a reply one character per run on the ChatRepository handler, reposting itself after a
 * delay of 30 to 79 ms until the whole text is shown, then delivers the full message.
 */
package app.ai

import com.selbedex.crabapple.ai.model.Message
import kotlin.jvm.internal.Ref

class TypewriterTask(
    private val chatSession: ChatRepository,
    private val callback: AiDialogActions.DialogCallback<Message>,
    private val message: Message,
    private val content: String,
    private val progress: Ref.IntRef,
    private val length: Int
) : Runnable {
    override fun run() {
        if (chatSession.stopped) {
            chatSession.pendingRunnable = null
            return
        }

        // A listener reporting not cancelled ends the animation at once with the full text.
        val shouldFinish = chatSession.listener?.isCancelled == false
        val handler = chatSession.handler
        if (shouldFinish) {
            handler.removeCallbacks(this)
            chatSession.pendingRunnable = null
            callback.onProgress(message.id, content, true)
            callback.onSuccess(message.copy(content = content))
            return
        }

        if (progress.element > length) {
            return
        }

        if (progress.element < length) {
            val char = content[progress.element]
            // Zero-width characters are skipped without a pause.
            if (char == '\u200b' || char == '\u200c') {
                // The recursive run repeats the stopped and listener checks before the next
                // character.
                progress.element++
                run()
                return
            }
        }

        // For "ab" the runs emit "", "a" and "ab", the last marked final; empty content emits ""
        // as final on the first run.
        val partial = content.substring(0, progress.element)
        val isLast = progress.element == length
        callback.onProgress(message.id, partial, isLast)
        if (isLast) {
            chatSession.pendingRunnable = null
            callback.onSuccess(message.copy(content = content))
        } else {
            progress.element++
            handler.postDelayed(this, (30 + Math.random() * 50).toLong())
        }
    }

}
