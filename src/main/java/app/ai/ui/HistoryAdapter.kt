/*
 * Shows paged history items as rows that can be opened, deleted or edited in place. The adapter
 * keeps one editing id in editingItemId, so at most one row shows the editor at a time. Each bind
 * reads that id to choose between the read-only text and the editor. The edit icon writes the id
 * and asks for the affected rows to be rebound. Confirming an edit, by the keyboard action, a
 * second tap on the icon or focus loss, clears the id, drops focus and keyboard, and passes the
 * typed text to onEditConfirm. Clicks reach the callbacks through 500 ms throttled streams.
 */
package app.ai.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import com.selbedex.crabapple.databinding.ItemAiTranslatorSimultaneousHistoryBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class HistoryAdapter(
    @JvmField val onItemClick: (SimultaneousHistoryItem) -> Unit,
    @JvmField val onItemDelete: (SimultaneousHistoryItem) -> Unit,
    val onEditConfirm: (SimultaneousHistoryItem, String) -> Unit,
    @JvmField val onEditStart: (SimultaneousHistoryItem) -> Unit,
) : PagingDataAdapter<SimultaneousHistoryItem, HistoryAdapter.HistoryViewHolder>(
    ItemDiffCallback()
) {
    /**
     * Null means no row is editing. Every holder shares this value, so setting a new id takes edit
     * mode from the previous row once that row is rebound.
     */
    @JvmField var editingItemId: Long? = null // Track which item is being edited

    inner class HistoryViewHolder(
        val binding: ItemAiTranslatorSimultaneousHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by finishEditing and reset by a Runnable posted to the row. Per the comment in bind,
         * a focus loss seen while it is true is not confirmed a second time.
         */
        @JvmField var isEditMode = false
        var item: SimultaneousHistoryItem? = null
        @JvmField var currentBoundItemId: Long = -1L

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: SimultaneousHistoryItem) {
            this.item = item
            currentBoundItemId = item.id

            binding.tvLangPair.text = item.langPair
            binding.tvMeta.text = item.meta

            val itemId = item.id
            // For example, with editingItemId 7, only the row bound to id 7 shows the editor. With
            // null, no row does.
            val isCurrentItem = editingItemId != null && itemId == editingItemId

            binding.tvContent.visibility = if (isCurrentItem.not()) View.VISIBLE else View.GONE
            binding.etContent.visibility = if (isCurrentItem) View.VISIBLE else View.GONE

            // The edit icon tint marks the editing row. Both values are fully opaque ARGB colors.
            val color = if (isCurrentItem) 0xFF4963F4.toInt() else 0xFF343965.toInt()
            binding.ivEdit.imageTintList = ColorStateList.valueOf(color)

            if (isCurrentItem) {
                binding.etContent.setText(item.content)
                // Focus, keyboard and cursor are handled in a posted Runnable, so they act on the
                // editor after this bind has made it visible.
                binding.etContent.post {
                    binding.etContent.requestFocus()
                    val imm = ContextCompat.getSystemService(binding.root.context, InputMethodManager::class.java)
                    imm?.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT)

                    // Set cursor to the last position
                    binding.etContent.setSelection(binding.etContent.text?.length ?: 0)
                }
            } else {
                binding.tvContent.text = item.content
            }

            // Only the editing row gets an action listener. A null event, as sent for an IME
            // action such as Done, or the key-up of Enter confirms the edit, and returning true
            // consumes it. The key-down of Enter returns false.
            val etEditorActionListener = if (isCurrentItem) {
                TextView.OnEditorActionListener { _, _, event ->
                    if (event == null || (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)) {
                        confirmEdit(item)
                        true
                    } else {
                        false
                    }
                }
            } else null
            // Holders are recycled, so setting null on non-editing rows removes a listener left
            // from an earlier bind.
            binding.etContent.setOnEditorActionListener(etEditorActionListener)

            val etFocusChangeListener = if (isCurrentItem) {
                // Losing focus confirms the edit, unless finishEditing is confirming it already (isEditMode).
                FocusChangeDispatcher(0, SelectedHistoryItemUpdater(this, item, this@HistoryAdapter))
            } else null
            // As with the action listener, null clears any focus listener a recycled holder still
            // carries.
            binding.etContent.onFocusChangeListener = etFocusChangeListener

            // After a click passes, further clicks are dropped for 500 ms, so a double tap opens
            // the item once. Errors go to StackTraceConsumer.
            binding.root.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    onItemClick(item)
                }, StackTraceConsumer)

            // In a normal row, the edit icon starts edit mode. In the editing row, it confirms the
            // edit.
            binding.ivEdit.apply {
                TouchAreaUtils.expandTouchArea(this, 10, 10)
                clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe({
                        // Uses the holder's fields at click time, not the bind parameter, and
                        // stops if no item is stored or its id differs from the last bound id.
                        val currentItem = this@HistoryViewHolder.item ?: return@subscribe
                        if (currentItem.id != currentBoundItemId) return@subscribe
                        // isCurrentItem is fixed at bind time. notifyItemChanged rebinds the row,
                        // which refreshes it, and the row edited before, which leaves edit mode.
                        if (!isCurrentItem) {
                            // Switch to edit mode
                            val oldEditingId = editingItemId
                            editingItemId = currentItem.id
                            if (oldEditingId != null) {
                                // snapshot() holds the loaded items, with null for placeholders.
                                // If the old editing row is not loaded, the index is -1 and
                                // nothing is refreshed.
                                val oldPos = snapshot().indexOfFirst { it?.id == oldEditingId }
                                if (oldPos >= 0) notifyItemChanged(oldPos)
                            }
                            // Rebinding this row makes isCurrentItem true, so it shows the editor.
                            notifyItemChanged(bindingAdapterPosition)
                        } else {
                            // Confirm
                            confirmEdit(currentItem)
                        }
                    }, StackTraceConsumer)
            }

            binding.ivDelete.apply {
                TouchAreaUtils.expandTouchArea(this, 10, 10)
                clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe({
                        // Passes the item captured at this bind.
                        onItemDelete(item)
                    }, StackTraceConsumer)
            }
        }

        /**
         * Edit mode ends (editingItemId cleared, so any rebind caused by onEditConfirm shows the
         * read-only text) and focus and keyboard are dropped before the text is read and passed on.
         */
        fun confirmEdit(item: SimultaneousHistoryItem) {
            editingItemId = null
            finishEditing()
            onEditConfirm(item, binding.etContent.text.toString())
        }

        fun finishEditing() {
            // clearFocus below calls the focus listener before returning, so the flag is already
            // true when the focus-loss handler runs.
            isEditMode = true
            binding.etContent.clearFocus()
            val context = binding.root.context
            // A flag of 0 hides the keyboard even if it was shown explicitly.
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
            // The reset runs later on the main thread, after the listeners fired by the focus
            // change above have returned.
            binding.root.post {
                isEditMode = false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): HistoryViewHolder {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        val binding = ItemAiTranslatorSimultaneousHistoryBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // For a null placeholder, nothing is bound.
        getItem(position)?.let { holder.bind(it) }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<SimultaneousHistoryItem>() {
        /**
         * Rows match by sessionId. An item keeping its sessionId counts as the same row, and its
         * contents are then compared with equals.
         */
        override fun areItemsTheSame(
            oldItem: SimultaneousHistoryItem, newItem: SimultaneousHistoryItem
        ) = oldItem.sessionId == newItem.sessionId

        override fun areContentsTheSame(
            oldItem: SimultaneousHistoryItem, newItem: SimultaneousHistoryItem
        ) = oldItem == newItem
    }

    fun isTouchInside(view: View, ev: MotionEvent): Boolean {
        val rect = Rect()
        if (view.getGlobalVisibleRect(rect).not()) return false
        return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }
}
