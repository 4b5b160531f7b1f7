/*
 * Resizes the bottom area of an AiDialogFragment to match the soft keyboard and scrolls the
 * message list to the bottom when the keyboard appears or goes away. The fragment's
 * isKeyboardVisible and isBottomCollapsed flags are read and written here and decide each time
 * whether a callback only resizes or also scrolls.
 */
package app.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.KeyboardHeightListener
import com.selbedex.crabapple.ai.fragment.AiDialogFragment
import com.selbedex.crabapple.databinding.FragmentAiDialogBinding

class DialogLayoutListener(private val fragment: AiDialogFragment) : KeyboardHeightListener {

    /**
     * 键盘隐藏回调
     */
    override fun onKeyboardHidden() {
       // A hide that arrives while the keyboard is already marked hidden is ignored, so repeated
       // hide events do no layout work until a shown event sets the flag again.
       if(!fragment.isKeyboardVisible) return
        fragment.isKeyboardVisible = false
        // 恢复布局大小
        val layoutParams = (fragment.binding as FragmentAiDialogBinding).layoutBottom.layoutParams as ConstraintLayout.LayoutParams
        // In ConstraintLayout a height of 0 means match constraints, so the area goes back to the
        // size its constraints give it instead of the keyboard height.
        layoutParams.height = 0
        (fragment.binding as FragmentAiDialogBinding).layoutBottom.layoutParams = layoutParams
        (fragment.binding as FragmentAiDialogBinding).layoutBottom.requestLayout()

        // 键盘隐藏后，若尚未标记，则标记并滚动到底部
        if (!fragment.isBottomCollapsed) {
            fragment.isBottomCollapsed = true
            // Scrolls only once per hide, when isBottomCollapsed was still false.
            fragment.scrollToBottom()
        }
    }

    /**
     * 键盘显示回调
     *
     * @param keyboardHeight 键盘高度
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        val layoutParams = (fragment.binding as FragmentAiDialogBinding).layoutBottom.layoutParams as ConstraintLayout.LayoutParams
        // The height is applied on every shown call, so a keyboard height that changes while the
        // keyboard stays open still resizes the area.
        layoutParams.height = keyboardHeight
        (fragment.binding as FragmentAiDialogBinding).layoutBottom.layoutParams = layoutParams
        // 键盘显示时，展开底部控制区域
        fragment.isBottomCollapsed = false
        // Only the first shown call after a hide scrolls. Later height updates while the keyboard
        // stays visible only resize.
        if (!fragment.isKeyboardVisible) {
            // 键盘刚显示时，滚动到底部
            fragment.isKeyboardVisible = true
            fragment.scrollToBottom()
        }
    }
}
