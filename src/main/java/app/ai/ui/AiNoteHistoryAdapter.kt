/*
 * Shows paged AI note history rows and lets one row at a time turn its title into an inline
 * editor. The adapter-level editingSessionId picks the row being edited. onBindViewHolder compares
 * each item's sessionId with it, swaps the title TextView for the edit field, and sets every
 * listener again on each bind so the closures capture the current item and editing state. Entering
 * or leaving edit mode sets or clears editingSessionId and calls notifyDataSetChanged, so every
 * visible row is redrawn. Title commits go through the view holder's commitTitle, whose
 * suppressFocus flag keeps the focus loss it causes from committing a second time.
 */
package app.ai.ui

import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import app.touch.TouchAreaUtils
import app.ui.ViewUtils
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus
import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText
import com.selbedex.crabapple.databinding.ItemAiNoteHistoryBinding

class AiNoteHistoryAdapter(
    val onOpenClick: (AiNoteHistoryItem) -> Unit,
    val onCopyClick: (AiNoteHistoryItem) -> Unit,
    @JvmField val onEditClick: (AiNoteHistoryItem) -> Unit,
    @JvmField val onTitleSave: (AiNoteHistoryItem, String) -> Unit,
    val onDeleteClick: (AiNoteHistoryItem) -> Unit,
) : PagingDataAdapter<AiNoteHistoryItem, RecyclerView.ViewHolder>(NoteHistoryDiffCallback()) {

    /**
     * Session id of the row whose title is being edited, or null when none is; only one row can be
     * in edit mode because this single value is compared against each bound item.
     */
    @JvmField var editingSessionId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAiNoteHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AiNoteHistoryViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AiNoteHistoryViewHolder
        // Paging can return null for a position that isn't loaded yet; the holder then keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        vh.item = item
        // The holder keeps its own copy of the session id so that posted focus callbacks can tell
        // whether it was rebound to another note before they ran.
        vh.sessionId = item.sessionId
        val binding = vh.binding
        binding.tvMeta.text = item.meta
        val isEditing = item.sessionId == editingSessionId
        var displayTitle = item.title
        // A blank title gets a placeholder: "Generating title..." while the note is still
        // generating, otherwise "No text content".
        if (displayTitle.isBlank()) {
            displayTitle = if (item.processStatus == AiNoteProcessStatus.GENERATING) {
                "正在生成标题..."
            } else {
                "无文本内容"
            }
        }
        
        // Shared commit path: it saves the text, leaves edit mode and redraws all rows, so the
        // editor closes and the TextView comes back.
        val commitTitleAction: (String) -> Unit = { commitTitle ->
            onTitleSave(item, commitTitle)
            editingSessionId = null
            notifyDataSetChanged()
        }

        binding.tvTitle.visibility = if (isEditing) View.GONE else View.VISIBLE
        binding.etTitle.visibility = if (isEditing) View.VISIBLE else View.GONE
        // While editing, the title container is pinned to titleHeight so the EditText can't change
        // the row height; otherwise it wraps its content.
        binding.layoutTitle.updateLayoutParams<ViewGroup.LayoutParams> {
            height = if (isEditing) vh.titleHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.ivEdit.imageTintList = ColorStateList.valueOf(
            if (isEditing) 0xFF4963F4.toInt() else 0xFF343965.toInt()
        )
        if (isEditing) {
            binding.etTitle.setText(displayTitle)
            // Focus and cursor placement are posted so they run after the EditText has become
            // visible, and the cursor goes to the end of the text.
            binding.etTitle.post {
                 binding.etTitle.requestFocus()
                 binding.etTitle.setSelection(binding.etTitle.length())
            }
        } else {
            binding.tvTitle.text = displayTitle
        }
        
        // Rows that aren't editing get a null listener, because holders are recycled and an old
        // listener would still point at an earlier item.
        val editorActionListener = if (isEditing) {
             TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    vh.commitTitle(binding.etTitle, commitTitleAction)
                    true
                } else {
                    false
                }
            }
        } else null
        binding.etTitle.setOnEditorActionListener(editorActionListener)

        val focusChangeListener = if (isEditing) {
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    vh.suppressFocus = false
                } else if (!vh.suppressFocus) {
                    // A focus loss that commitTitle didn't cause commits the title in a posted
                    // task. That task runs only if the holder still shows the same session and
                    // that session is still being edited, so recycling or closing in between
                    // cannot save text into the wrong note.
                    val sessionAtFocus = vh.sessionId
                    binding.etTitle.post {
                        if (vh.suppressFocus) return@post
                        if (sessionAtFocus == vh.sessionId && editingSessionId == sessionAtFocus) {
                            vh.commitTitle(binding.etTitle, commitTitleAction)
                        }
                    }
                }
            }
        } else null
        binding.etTitle.onFocusChangeListener = focusChangeListener

        val touchAreaSize = ViewUtils.dpToPxInt(5)
        TouchAreaUtils.expandTouchArea(binding.ivEdit, touchAreaSize, touchAreaSize)
        
        // Outside edit mode the edit icon opens the editor for this row. In edit mode it clears
        // focus when the field has it, which leaves the commit to the focus listener, or commits
        // directly when the field has already lost focus.
        val editClickHandler = View.OnClickListener {
            if (!isEditing) {
                editingSessionId = item.sessionId
                notifyDataSetChanged()
            } else {
                if (binding.etTitle.hasFocus()) {
                    binding.etTitle.clearFocus()
                } else {
                    vh.commitTitle(binding.etTitle, commitTitleAction)
                }
            }
        }
        binding.ivEdit.setOnClickListener(editClickHandler)

        // A root click is ignored while this row is editing; otherwise it starts editing and
        // notifies onEditClick. It runs through NoteRootClickListener, which also receives
        // isEditing, the adapter and the item.
        val startEditingAction = View.OnClickListener {
            if (isEditing) return@OnClickListener
            editingSessionId = item.sessionId
            notifyDataSetChanged()
            onEditClick(item)
        }
        binding.root.setOnClickListener(
            NoteRootClickListener(isEditing, startEditingAction, this, item)
        )

        val touchAreaDeleteSize = ViewUtils.dpToPxInt(5)
        TouchAreaUtils.expandTouchArea(binding.ivDelete, touchAreaDeleteSize, touchAreaDeleteSize)
        
        val deleteClickHandler = View.OnClickListener {
            onDeleteClick(item)
        }
        binding.ivDelete.setOnClickListener(deleteClickHandler)
    }
    
    /**
     * Keeps per-row state that must outlive a single bind: the bound item, its sessionId and the
     * suppressFocus flag raised while commitTitle is removing focus itself.
     */
    inner class AiNoteHistoryViewHolder(@JvmField val binding: ItemAiNoteHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: AiNoteHistoryItem? = null
        @JvmField var sessionId: String? = "-1"
        @JvmField var suppressFocus: Boolean = false
        /**
         * Fixed title height of 22dp in pixels, used while editing; at density 3.0 it is 66 px.
         */
        val titleHeight = (22 * binding.root.resources.displayMetrics.density).toInt()
        
        /**
         * Hides the keyboard and removes focus, then passes the current text to onTitleSave. A row
         * attached to a RecyclerView goes through hideKeyboardAndFocus. A detached root just
         * clears focus and lowers suppressFocus in a posted task.
         */
        fun commitTitle(editText: AiNoteHistoryTitleEditText, onTitleSave: (String) -> Unit) {
             val parentView = binding.root.parent as? RecyclerView
             if (parentView != null) {
                 hideKeyboardAndFocus(editText, parentView)
             } else {
                 suppressFocus = true
                 val imm = binding.root.context.getSystemService<InputMethodManager>()
                 imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                 editText.clearFocus()
                 binding.root.post { suppressFocus = false }
             }
             // Because suppressFocus is already set when clearFocus fires the focus listener, that
             // listener does not post a second commit.
             onTitleSave(editText.text.toString())
        }

        /**
         * Makes the EditText unfocusable for 200 ms so that moving focus to the RecyclerView and
         * the row root cannot hand focus straight back to the field. After that it restores
         * focusability and clears suppressFocus.
         */
        fun hideKeyboardAndFocus(editText: AiNoteHistoryTitleEditText, parentView: RecyclerView) {
            suppressFocus = true
            val imm = editText.context.getSystemService<InputMethodManager>()
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.isFocusableInTouchMode = false
            editText.isFocusable = false
            editText.clearFocus()
            parentView.requestFocus()
            binding.root.requestFocus()
            binding.root.postDelayed({
                editText.isFocusableInTouchMode = true
                editText.isFocusable = true
                suppressFocus = false
            }, 200L)
        }
    }

    /**
     * Hit test in screen coordinates: compares the raw event position with the view's visible
     * global rectangle, and returns false when no part of the view is visible.
     */
    fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
    
    class NoteHistoryDiffCallback : DiffUtil.ItemCallback<AiNoteHistoryItem>() {
        /**
         * Rows are matched by sessionId, so a renamed note keeps its position and is updated in
         * place.
         */
        override fun areItemsTheSame(oldItem: AiNoteHistoryItem, newItem: AiNoteHistoryItem): Boolean {
            return oldItem.sessionId == newItem.sessionId
        }
        
        /**
         * Title, meta and processStatus count as content. A change in any other field is not
         * treated as a content change.
         */
        override fun areContentsTheSame(oldItem: AiNoteHistoryItem, newItem: AiNoteHistoryItem): Boolean {
            return oldItem.title == newItem.title &&
                oldItem.meta == newItem.meta &&
                oldItem.processStatus == newItem.processStatus
        }
    }
}
