/*
 * Displays a chat list whose row layout depends on viewMode: in mode 1 every message uses a
 * compact show row, otherwise user, AI and divider rows are chosen by message type. submitMessages
 * is the entry point; it replaces the list outright when there is no previous snapshot and
 * otherwise diffs old and new snapshots by id and content. Two lists are kept: messages is the
 * last snapshot used for diffing, and items is what positions bind from; setVoiceLoading writes to
 * both so the next diff sees the new flag. AI rows run a DotAnimationRunnable while loading and
 * offer copy, retry and speak buttons.
 */
package app.ai.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.fragment.CopyMessageAction
import com.selbedex.crabapple.ai.fragment.RetryMessageAction
import com.selbedex.crabapple.ai.fragment.SpeakMessageAction
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.databinding.ItemMessageAiBinding
import com.selbedex.crabapple.databinding.ItemMessageDividerBinding
import com.selbedex.crabapple.databinding.ItemMessageShowBinding
import com.selbedex.crabapple.databinding.ItemMessageUserBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class MessageAdapter(
    private val viewMode: Int,
    copyAction: CopyMessageAction,
    speakAction: SpeakMessageAction,
    retryAction: RetryMessageAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Last submitted snapshot, compared by DiffUtil; it is replaced as a whole, never changed in
     * place.
     */
    private var messages: List<Message> = emptyList()
    /**
     * List read by getItemCount and onBindViewHolder; after each submit it holds the same messages
     * as the snapshot.
     */
    val items = mutableListOf<Message>()

    fun submitMessages(newMessages: List<Message>) {
        // With an empty previous snapshot there is nothing to diff, so the whole list is swapped
        // and notifyDataSetChanged is used; this also follows a submit of an empty list.
        if (messages.isEmpty()) {
            items.clear()
            items.addAll(newMessages)

            messages = newMessages
            notifyDataSetChanged()
            return
        }

        val oldList = messages
        val newList = newMessages

        // Runs synchronously on the calling thread. Rows match by id and count as unchanged only
        // if content, isLoading and isVoiceLoading are equal, so a change in any other field
        // causes no rebind. Example: old [a, b], new [a, b2, c] where b2 has b's id and new
        // content gives a change at 1 and an insert at 2.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldMessage = oldList[oldItemPosition]
                val newMessage = newList[newItemPosition]
                return oldMessage.content == newMessage.content &&
                        oldMessage.isLoading == newMessage.isLoading &&
                        oldMessage.isVoiceLoading == newMessage.isVoiceLoading
            }
        })

        // items is updated before dispatchUpdatesTo so any rebinding caused by the dispatched
        // updates reads the new data.
        items.clear()
        items.addAll(newMessages)

        messages = newMessages

        diffResult.dispatchUpdatesTo(this)

        // In viewMode 1 the divider depends on being last, so rebind the previous last row
        // when it is no longer last.
        if (viewMode == 1) {
            // oldList is non-empty here because of the early return. Example: old [a, b], new [a,
            // b, c]: b is at index 1, not 2, so row 1 is rebound and shows its divider; if b is
            // missing or still last, nothing is rebound.
            val oldLastIndex = newList.indexOfFirst { it.id == oldList.last().id }
            if (oldLastIndex != -1 && oldLastIndex != newList.size - 1) {
                notifyItemChanged(oldLastIndex)
            }
        }
    }

    /**
     * Changes only the snapshot, with no notify and no change to items; an unknown id is ignored.
     */
    fun replaceMessage(
        id: String,
        newMessage: Message
    ) {
        val index = messages.indexOfFirst { it.id == id }
        if (index != -1) {
            val newList = messages.toMutableList()
            newList[index] = newMessage
            messages = newList
        }
    }

    /**
     * Looks the id up in items, writes a copy with the new flag to both lists and rebinds that one
     * row; an unknown id does nothing.
     */
    fun setVoiceLoading(id: String, showVoiceLoading: Boolean) {
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            val newMessage = items[index].copy(isVoiceLoading = showVoiceLoading)
            items[index] = newMessage

            replaceMessage(id, newMessage)

            notifyItemChanged(index)
        }
    }

    private val onCopyClick: (Message) -> Unit = copyAction

    private val onTextToSpeechClick: (Message) -> Unit = speakAction

    private val onRetryClick: (Message) -> Unit = retryAction

    var onPositionClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Mode 1 sends every row to the show layout; otherwise the when has no else, so MessageType
     * has only these three values.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewMode == 1) return TYPE_SHOW
        return when (items[position].type) {
            MessageType.USER -> TYPE_USER
            MessageType.AI -> TYPE_AI
            MessageType.DIVIDER -> TYPE_DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_USER -> {
                val binding = ItemMessageUserBinding.inflate(inflater, parent, false)
                UserViewHolder(binding)
            }

            TYPE_AI -> {
                val binding = ItemMessageAiBinding.inflate(inflater, parent, false)
                AiViewHolder(binding, onCopyClick, onTextToSpeechClick, onRetryClick, viewMode)
            }

            TYPE_DIVIDER -> {
                val binding = ItemMessageDividerBinding.inflate(inflater, parent, false)
                DividerViewHolder(binding)
            }

            TYPE_SHOW -> {
                val binding = ItemMessageShowBinding.inflate(inflater, parent, false)
                ShowViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = items[position]
        when (holder) {
            is UserViewHolder -> holder.binding.apply {
                tvTimestamp.text = DateUtils.formatRelativeTime(message.timestamp)
                tvUserMessage.text = message.content
            }

            is AiViewHolder -> holder.binding.apply {
                // The first row never shows the action buttons.
                val isFirst = position == 0
                tvTimestamp.text = DateUtils.formatRelativeTime(message.timestamp)
                tvAiMessage.text = message.content

                // While loading, the text is hidden, the loading layout shows the content, and the
                // old task is cancelled before a new DotAnimationRunnable and Handler are
                // assigned; cancelTyping nulls mainHandler, so the new one must come after it.
                if (message.isLoading) {
                    loadingLayout.isVisible = true
                    tvAiMessage.isVisible = false
                    groupMessageAiAction.isVisible = false
                    tvLoadingText.text = message.content
                    holder.typingActive = false
                    holder.cancelTyping()
                    holder.typingTask = DotAnimationRunnable(holder)
                    holder.mainHandler = Handler(Looper.getMainLooper())
                    holder.typingTask?.run()
                } else {
                    loadingLayout.isVisible = false
                    tvAiMessage.isVisible = true
                    // Actions appear only off the first row and only in mode 0, e.g. position 2 in
                    // mode 0 shows them, position 0 never does.
                    groupMessageAiAction.isVisible = !isFirst && holder.viewMode == 0
                    holder.cancelTyping()
                }

                // Each button passes the message bound here, taking only the first click in each
                // 500 ms window; a new subscription is made on every bind.
                ivCopy.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe({
                        holder.onCopyClick(message)
                    }, StackTraceConsumer)

                ivRepeat.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe({
                        holder.onRetryClick(message)
                    }, StackTraceConsumer)

                ivVoice.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe({
                        holder.onTextToSpeechClick(message)
                    }, StackTraceConsumer)

                // The speak icon follows isVoiceLoading, which setVoiceLoading flips for a single
                // row.
                if (message.isVoiceLoading) {
                    ivVoice.setImageResource(R.drawable.ic_voice_loading)
                } else {
                    ivVoice.setImageResource(R.drawable.ic_voice)
                }
            }

            is DividerViewHolder -> message.isTimeDivider.let {
                // A time divider shows its text and side lines; any other divider hides the lines
                // and shows text only when content is non-empty.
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

            is ShowViewHolder -> {
                // Only the last position hides its divider, which is why submitMessages rebinds
                // the row that stops being last.
                val isLatest = position == itemCount - 1
                holder.binding.apply {
                    tvTime.text = DateUtils.formatRelativeTime(message.timestamp)
                    tvMessage.text = message.content
                    // USER messages get one fixed label, every other type gets the other.
                    tvName.text = if (message.type == MessageType.USER) "你" else "AI小讯"
                    vDivider.isVisible = isLatest.not()  // 最后一条不显示分割线
                }
            }
        }
    }

    /**
     * Clears typing state and the click listener and detaches the layout listener from the binding
     * root when it was attached, so a reused holder starts clean.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AiViewHolder) {
            holder.typingActive = false
            holder.clickListener = null
            if (holder.layoutListenerAttached) {
                holder.binding.root.removeOnLayoutChangeListener(holder.layoutChangeListener)
                holder.layoutListenerAttached = false
            }
            holder.cancelTyping()
        }
    }

    class ShowViewHolder(
        val binding: ItemMessageShowBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class UserViewHolder(
        val binding: ItemMessageUserBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class DividerViewHolder(
        val binding: ItemMessageDividerBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * An inner class, so each holder keeps a reference to its adapter; mainHandler exists only
     * while a loading animation runs.
     */
    inner class AiViewHolder(
        @JvmField val binding: ItemMessageAiBinding,
        @JvmField val onCopyClick: (Message) -> Unit,
        @JvmField val onTextToSpeechClick: (Message) -> Unit,
        @JvmField val onRetryClick: (Message) -> Unit,
        val viewMode: Int,
    ) : RecyclerView.ViewHolder(binding.root) {
        var clickListener: ((Int) -> Unit)? = null
        @JvmField var mainHandler: Handler? = null
        var typingTask: DotAnimationRunnable? = null
        @JvmField var typingIndex = 0
        var typingActive = false
        var layoutListenerAttached = false
        val layoutChangeListener = AiLayoutChangeListener(this)
        val mode: Int get() = viewMode

        /**
         * Removes the callback before nulling the handler that holds it, then resets typingIndex
         * to 0.
         */
        fun cancelTyping() {
            typingTask?.let { mainHandler?.removeCallbacks(it) }
            typingTask = null
            mainHandler = null
            typingIndex = 0
        }
    }

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_AI = 1
        private const val TYPE_DIVIDER = 2
        /**
         * TYPE_SHOW is returned only when viewMode is 1.
         */
        private const val TYPE_SHOW = 3
    }

}
