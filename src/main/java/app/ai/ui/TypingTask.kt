package app.ai.ui

/**
 * Types a health reply out one character per step, every 30 ms, until the shown text reaches the
 * holder's target text; then it leaves the holder without a typing task.
 */
class TypingTask(private val holder: HealthMessageAdapter.HealthAiViewHolder) : Runnable {
    override fun run() {
        val target = holder.targetText
        if (holder.typedLength < target.length) {
            holder.typedLength++
            holder.binding.tvAiMessage.text = target.substring(0, holder.typedLength)
            holder.handler.postDelayed(this, 30L)
        } else {
            holder.typingRunnable = null
            holder.typingActive = false
        }
    }
}
