/*
 * Makes the bottom area of an AiHealthDialogFragment follow the soft keyboard height and scrolls
 * the list to the bottom through scrollToBottom(false) when the keyboard first appears or is
 * hidden. The fragment's isKeyboardVisible and isBottomCollapsed flags are shared with the
 * fragment and decide whether a call scrolls.
 */
package app.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.KeyboardHeightListener
import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment

class HealthDialogLayoutListener(private val fragment: AiHealthDialogFragment) : KeyboardHeightListener {
    /**
     * 键盘隐藏回调
     */
    override fun onKeyboardHidden() {
        // Without this guard a second hide event would reset the layout and could scroll again.
        if (!fragment.isKeyboardVisible) return
        fragment.isKeyboardVisible = false
        // 恢复布局大小
        val layoutParams = fragment.binding.layoutBottom.layoutParams as ConstraintLayout.LayoutParams
        // Height 0 is match constraints in ConstraintLayout, which undoes the keyboard height set
        // by onKeyboardShown.
        layoutParams.height = 0
        fragment.binding.layoutBottom.layoutParams = layoutParams
        fragment.binding.layoutBottom.requestLayout()

        // 键盘隐藏后，若底部区域尚未收起，则标记收起并滚动到底部
        if (!fragment.isBottomCollapsed) {
            fragment.isBottomCollapsed = true
            fragment.scrollToBottom(false)
        }
    }

    /**
     * 键盘显示回调
     *
     * @param keyboardHeight 键盘高度
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        val layoutParams = fragment.binding.layoutBottom.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = keyboardHeight
        fragment.binding.layoutBottom.layoutParams = layoutParams
        // 键盘显示时，展开底部控制区域
        fragment.isBottomCollapsed = false


        // Scrolls only on the change from hidden to shown. Repeated shown calls, for example with
        // a new height, skip the scroll.
        if (!fragment.isKeyboardVisible) {
            // 键盘刚显示时，滚动到底部
            fragment.isKeyboardVisible = true
            fragment.scrollToBottom(false)
        }
    }
}
