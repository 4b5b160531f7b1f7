package app.callbacks

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment

/** Sends the message the health dialog was opened with, once its view is laid out. */
class SendPendingMessageTask(
    private val fragment: AiHealthDialogFragment,
    private val text: String,
    private val flags: Int
) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            fragment.sendMessage(text)
        }
    }
}
