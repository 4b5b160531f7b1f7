/*
 * Turns the fragment's autoScrollEnabled flag on or off from the direction of each scroll, and
 * does nothing while the fragment is paused. Mode 0 watches the bottom end of the list, and every
 * other mode mirrors the same check against the top.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.ai.fragment.AiDialogFragment
import com.selbedex.crabapple.databinding.FragmentAiDialogBinding

class MessageScrollListener(private val fragment: AiDialogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if(fragment.isPaused) return
        val layoutManager = (fragment.binding as FragmentAiDialogBinding).rvMessages.getLayoutManager() as LinearLayoutManager

        if (fragment.mode == 0) {
            // 聊天模式：常规逻辑
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val totalCount = layoutManager.itemCount

            // Example: dy = -12 turns the flag on. dy = 8 with last visible position 9 of 10 items
            // turns it off. dy = 8 at position 5 leaves it unchanged.
            if (dy < 0) { // 向上滚动
                fragment.autoScrollEnabled = true
            } else if (dy > 0 && lastVisiblePosition >= totalCount - 1) { // 向下滚到底部
                fragment.autoScrollEnabled = false
            }
        } else {
            // 历史模式：滚动方向与聊天模式相反
            val firstCompletelyVisiblePosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()

            // Here dy > 0 turns the flag on. dy < 0 turns it off only while item 0 is fully
            // visible.
            if (dy > 0) { // 向下滚动
                fragment.autoScrollEnabled = true
            } else if (dy < 0 && firstCompletelyVisiblePosition == 0) { // 向上滚到顶部
                fragment.autoScrollEnabled = false
            }
        }
    }

}
