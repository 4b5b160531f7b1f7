/*
 * Runs when a FAQ row is clicked and toggles that row's answer with a 300 ms decelerating height
 * animation. To expand, it clears the flag on whichever other item in adapter.currentList is
 * expanded and rebinds that row. It then marks this item expanded, turns the arrow, measures the
 * answer's natural height and animates from 0 up to it. To collapse, it clears the flag and
 * animates from the answer's current measured height down to 0. The listeners attached to each
 * animator run on every frame and once at the end.
 */
package app.ui3

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.selbedex.crabapple.iot.model.FaqItem
import io.reactivex.rxjava3.functions.Consumer

class FaqToggleConsumer(
    private val layout: ConstraintLayout,
    private val item: FaqItem,
    private val expander: FaqAdapter.FaqViewHolder,
    private val adapter: FaqAdapter,
) : Consumer<Unit> {
    override fun accept(value: Unit) {
        val target = item
        val list = expander
        // The branch depends on the item's flag before this click. An unexpanded item opens, and
        // an expanded one closes.
        if (!target.isExpanded) {
            // Only one answer stays open: collapse the one that is expanded now
            val activeRow =
                adapter.currentList.indexOfFirst { it.isExpanded }
            // indexOfFirst gives -1 when no answer is open, and then nothing is collapsed.
            if (activeRow != -1) {
                adapter.currentList[activeRow].run { isExpanded = false }
                adapter.notifyItemChanged(activeRow)
            }
            target.run { isExpanded = true }
            list.updateArrow(true)
            val layoutAnswer = list.binding.layoutAnswer
            val dimension = layoutAnswer.parent
            // The width is fixed to the parent's width so the text wraps the way it will on
            // screen. The height is UNSPECIFIED so the measurement returns the full wrapped
            // height. For example, a 1000 px parent whose text wraps to 240 px gives an animation
            // from 0 to 240.
            val widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(
                    (dimension as ViewGroup).width,
                    View.MeasureSpec.EXACTLY,
                )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            layoutAnswer.measure(widthMeasureSpec, heightMeasureSpec)
            val targetHeight = layoutAnswer.measuredHeight
            // The height is set to 0 before the view becomes VISIBLE, so the answer never shows at
            // full height before the animation starts.
            layoutAnswer.layoutParams.height = 0
            layoutAnswer.visibility = View.VISIBLE
            ValueAnimator.ofInt(0, targetHeight).run {
                addUpdateListener(ExpandHeightListener(layoutAnswer, 0))
                interpolator = DecelerateInterpolator()
                duration = 300L
                addListener(ResetHeightOnAnimationEnd(layoutAnswer))
                start()
            }
            return
        }
        target.run { isExpanded = false }
        list.updateArrow(false)
        val layoutAnswer = list.binding.layoutAnswer
        // This starts from the last measured height and shrinks it to 0.
        ValueAnimator.ofInt(
            layoutAnswer.measuredHeight,
            0,
        ).run {
            addUpdateListener(CollapseHeightListener(layoutAnswer, 0))
            interpolator = DecelerateInterpolator()
            duration = 300L
            addListener(HideOnAnimationEnd(layoutAnswer))
            start()
        }
    }
}
