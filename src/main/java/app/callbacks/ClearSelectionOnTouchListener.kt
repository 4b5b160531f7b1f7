/*
 * Installed as a touch listener for the AI health dialog's message list. On each finger-down it
 * clears any text selection inside the visible message rows. When something was cleared, focus
 * moves to the root view. If the fragment reports the keyboard as shown, the keyboard is hidden.
 * The event is never consumed, so normal scrolling and clicks still happen.
 */
package app.callbacks

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment

class ClearSelectionOnTouchListener(private val fragment: AiHealthDialogFragment) : View.OnTouchListener {
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only touch-down acts; move and up events pass straight through.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 用标志位跟踪是否确实清除了选中
            var selectionCleared = false
            
            // 清除RecyclerView表已选中的TextView的选中状态
            for (i in 0 until fragment.binding.rvMessages.childCount) {
                // Only attached child rows are visited; rows without a tv_ai_message view yield
                // null and are skipped.
                val holder = fragment.binding.rvMessages.getChildAt(i).findViewById<TextView>(R.id.tv_ai_message)
                if (holder != null) {
                    val text = holder.text
                    // Selection spans live only in Spannable text, so plain text has nothing to
                    // clear.
                    if (text is android.text.Spannable) {
                        val spannable = text as android.text.Spannable
                        // 获取当前的选中范围并移除选中
                        val selectionStart = android.text.Selection.getSelectionStart(spannable)
                        // Missing ends are negative. A cursor with start 4 and end 4 is not a
                        // selection and stays as it is.
                        val selectionEnd = android.text.Selection.getSelectionEnd(spannable)
                        
                        // 如果存在选中，则移除选中并清除TextView焦点
                        if (selectionStart >= 0 && selectionEnd >= 0 && selectionStart != selectionEnd) {
                            android.text.Selection.removeSelection(spannable)
                            
                            // 清除TextView的焦点，确保选中状态不再被保持
                            holder.clearFocus()
                            selectionCleared = true
                        }
                    }
                }
            }
            
            // 如果清除了选中，将焦点移到根布局
            if (selectionCleared) {
                fragment.binding.root.requestFocus()
            }
            
            // 如果键盘是显示状态，隐藏键盘（点击其他地方时）
            if (fragment.isKeyboardShown) {
                val activity = fragment.requireActivity()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // 触摸消息区域时隐藏键盘
                val view = activity.currentFocus
                // With nothing focused there is no window token to pass, so the keyboard is left
                // alone.
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // Returning false leaves the touch unconsumed for the view's own handling.
        return false
    }

}
