/*
 * Renders a health chat as a RecyclerView of user, AI and divider rows, reading positions straight
 * from the public messages list. getItemViewType maps each message type to a row kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. AI rows keep
 * per-holder state: a loading message starts a HealthTypingRunnable on a main-looper Handler,
 * while a finished message cancels it and shows the text with an optional retry icon.
 * onViewRecycled clears that state so a reused holder does not carry another message's text,
 * callbacks or typing task.
 */
package app.ai.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.ai.fragment.HealthRetryMessageAction
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.databinding.ItemHealthMessageAiBinding
import com.selbedex.crabapple.databinding.ItemHealthMessageUserBinding
import com.selbedex.crabapple.databinding.ItemMessageDividerBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class HealthMessageAdapter(
    retryAction: HealthRetryMessageAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position; nothing in this adapter calls a notify method, so code that
     * changes this list must notify the adapter itself.
     */
    val messages = mutableListOf<Message>()
    /**
     * The retry callback is passed to each AI holder when it is created, not looked up at bind
     * time.
     */
    private val onRetryClick: (Message) -> Unit = retryAction
    var onPositionClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = messages.size

    /**
     * Only USER, AI and DIVIDER are mapped; any other type throws here, before a holder is
     * created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (messages[position].type) {
            MessageType.USER -> TYPE_USER
            MessageType.AI -> TYPE_AI
            MessageType.DIVIDER -> TYPE_DIVIDER
            else -> throw IllegalArgumentException("Unknown message type: ${messages[position].type}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_USER -> HealthUserViewHolder(
                ItemHealthMessageUserBinding.inflate(inflater, parent, false)
            )

            TYPE_AI -> HealthAiViewHolder(
                ItemHealthMessageAiBinding.inflate(inflater, parent, false),
                onRetryClick
            )

            TYPE_DIVIDER -> HealthDividerViewHolder(
                ItemMessageDividerBinding.inflate(inflater, parent, false)
            )

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (holder) {
            is HealthUserViewHolder -> holder.binding.apply {
                tvTimestamp.text = DateUtils.formatRelativeTime(message.timestamp)
                tvUserMessage.text = message.content
            }

            is HealthAiViewHolder -> {
                // The holder may come from another message, so pending runnables, listeners and
                // selection state are reset first; the argument goes straight to
                // applyTextSelectable, so selection is on for finished messages and off while
                // loading.
                holder.reset(clearSelection = !message.isLoading)
                holder.messageId = message.id
                val binding = holder.binding
                binding.tvTimestamp.text = DateUtils.formatRelativeTime(message.timestamp)
                // While loading, the stored text is emptied, the loading layout replaces the
                // message layout and the retry icon is hidden; the old typing task is cancelled
                // before a new Handler and HealthTypingRunnable are made, so one holder never has
                // two tasks.
                if (message.isLoading) {
                    holder.content = ""
                    holder.textLength = 0
                    binding.loadingLayout.isVisible = true
                    binding.layoutAiMessage.isVisible = false
                    binding.tvAiMessage.text = ""
                    binding.ivRetry.isVisible = false
                    binding.tvLoadingText.text = message.content
                    holder.cancelTyping()

                    holder.typingHandler = Handler(Looper.getMainLooper())
                    holder.typingTask = HealthTypingRunnable(holder)
                    // run() is called directly on the binding thread for its first step rather
                    // than posted.
                    holder.typingTask?.run()
                } else {
                    // Stops any loading animation left from an earlier bind before the final text
                    // is shown.
                    holder.cancelTyping()

                    binding.loadingLayout.isVisible = false
                    binding.layoutAiMessage.isVisible = true
                    holder.content = message.content
                    // content and textLength are set to the whole message, e.g. a 12-character
                    // reply gives textLength 12.
                    holder.textLength = message.content.length
                    binding.tvAiMessage.text = message.content

                    // Picks one of two fixed ARGB colours by showRetry; the literals exceed Int
                    // range and so are Long, which is why toInt() follows.
                    val textColor = if (message.showRetry) 0xFF343965 else 0xFF979AB2

                    binding.tvAiMessage.setTextColor(textColor.toInt())

                    binding.ivRetry.isVisible = message.showRetry
                    // Only the first click in each 500 ms window is passed to HealthRetryObserver,
                    // with errors sent to StackTraceConsumer; a new subscription is made on every
                    // bind of a finished message.
                    binding.ivRetry.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(HealthRetryObserver(binding.ivRetry, message, holder), StackTraceConsumer)
                }
            }

            is HealthDividerViewHolder -> message.isTimeDivider.let {
                // A time divider always shows its text and both side lines; any other divider
                // hides the lines and shows the text only when content is non-empty.
                holder.binding.apply {
                    if (it) {
                        tvDivider.text = message.content
                        tvDivider.isVisible = true
                        vDividerLeft.isVisible = true
                        vDividerRight.isVisible = true
                    } else {
                        tvDivider.text = message.content
                        tvDivider.isVisible = TextUtils.isEmpty(message.content).not()
                        vDividerLeft.isVisible = false
                        vDividerRight.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Drops typing, listener and text state and turns text selection off, so the next bind starts
     * from a blank holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is HealthAiViewHolder) {
            holder.reset(clearSelection = false)
            holder.cancelTyping()
            holder.messageId = null
            holder.content = ""
            holder.textLength = 0
        }
        super.onViewRecycled(holder)
    }

    private class HealthUserViewHolder(
        val binding: ItemHealthMessageUserBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class HealthDividerViewHolder(
        val binding: ItemMessageDividerBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the typing and layout-listener state of one AI row; reset and cancelTyping are the two
     * ways it is cleared, and each bind calls reset first.
     */
    class HealthAiViewHolder(
        val binding: ItemHealthMessageAiBinding,
        val onRetryClick: (Message) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        var clickListener: ((Int) -> Unit)? = null
        var typingHandler: Handler? = null
        var typingTask: HealthTypingRunnable? = null
        var typingIndex = 0
        var pendingRunnable: Runnable? = null
        var busy = false
        val mainHandler = Handler(Looper.getMainLooper())
        var layoutListenerAttached = false
        val layoutChangeListener = HealthLayoutChangeListener(this)
        var textLength = 0
        var content = ""
        var messageId: String? = null

        // The names the health dialog uses for the fields above.
        var onPositionClick: ((Int) -> Unit)? get() = clickListener; set(value) { clickListener = value }
        var typingActive: Boolean get() = busy; set(value) { busy = value }
        var layoutListenerAdded: Boolean get() = layoutListenerAttached; set(value) { layoutListenerAttached = value }
        var currentMessageId: String? get() = messageId; set(value) { messageId = value }
        var typingRunnable: Runnable? get() = pendingRunnable; set(value) { pendingRunnable = value }
        val handler: Handler get() = mainHandler
        var typedLength: Int get() = textLength; set(value) { textLength = value }
        var targetText: String get() = content; set(value) { content = value }
        fun stopLoadingAnimation() = cancelTyping()
        fun refreshActions(enable: Boolean) = applyTextSelectable(enable)

        /**
         * Removes the pending runnable from mainHandler, clears busy and the click listener, and
         * detaches the layout listener only when the flag says it was added, then sets text
         * selection.
         */
        fun reset(clearSelection: Boolean) {
            pendingRunnable?.let(mainHandler::removeCallbacks)
            pendingRunnable = null
            busy = false
            clickListener = null
            if (layoutListenerAttached) {
                binding.tvAiMessage.removeOnLayoutChangeListener(layoutChangeListener)
                layoutListenerAttached = false
            }
            applyTextSelectable(clearSelection)
        }

        /**
         * Skips the call when the state already matches; enabling also makes the view
         * long-clickable, while disabling leaves long-clickable unchanged.
         */
        fun applyTextSelectable(enable: Boolean) {
            if (binding.tvAiMessage.isTextSelectable == enable) return
            binding.tvAiMessage.setTextIsSelectable(enable)
            if (enable) {
                binding.tvAiMessage.isLongClickable = true
            }
        }

        /**
         * Removes typingTask from typingHandler, which is separate from mainHandler and
         * pendingRunnable, and resets typingIndex to 0.
         */
        fun cancelTyping() {
            typingTask?.let { typingHandler?.removeCallbacks(it) }
            typingHandler = null
            typingTask = null
            typingIndex = 0
        }
    }

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_AI = 1
        private const val TYPE_DIVIDER = 2
    }
}
