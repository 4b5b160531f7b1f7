/*
 * On each finger-down it clears text selection and focus from every on-screen AI message TextView
 * in the fragment's list. It then moves focus to the root layout and hides the soft keyboard if
 * the fragment marks it visible. Other actions are ignored, and the listener never consumes the
 * touch.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.fragment.AiDialogFragment
import com.selbedex.crabapple.databinding.FragmentAiDialogBinding

class HideKeyboardTouchListener(private val fragment: AiDialogFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 按下时清除所有子TextView的文本选中状态
            val binding = fragment.binding as FragmentAiDialogBinding
            // Only rows currently attached to the RecyclerView are visited, so rows scrolled off
            // and recycled are left as they are.
            for (i in 0 until binding.rvMessages.childCount) {
                val itemView = binding.rvMessages.getChildAt(i)
                val messageView =
                    itemView.findViewById<TextView>(R.id.tv_ai_message)
                // Rows whose layout has no tv_ai_message return null and are skipped.
                if (messageView != null) {
                    // 清除文本选中层
                    val text = messageView.getText()
                    if (text is Spannable) {
                        Selection.removeSelection(text)
                    }
                    // 让TextView失去焦点，清除文本选择状态
                    messageView.clearFocus()
                }
            }

            // 重要：让整个布局获得焦点，而不是内部的TextView
            binding.root.requestFocus()

            // 隐藏软键盘
            if (fragment.isKeyboardVisible) {
                val activity: Activity = fragment.requireActivity()
                val imm: InputMethodManager? =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is closed through the window token of whatever view holds focus
                // now. If no view is focused, no hide is attempted.
                val view: View? = activity.getCurrentFocus()
                if (view != null) {
                    imm!!.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // Returning false lets the touch keep dispatching, so scrolling and clicks on the view
        // still work.
        return false
    }
}
