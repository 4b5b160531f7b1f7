/*
 * Drives a view's height from a running ValueAnimator: on each frame, in every mode, the animated
 * value becomes the layout height and a relayout is requested.
 */
package app.ui3

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

internal class ExpandHeightListener(
    layout: LinearLayout,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    val layout: View = layout

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // animatedValue is cast to Int, so the animator must produce int values.
                layout.layoutParams.height = animation.animatedValue as Int
            }
            else -> {
                layout.layoutParams.height = animation.animatedValue as Int
            }
        }
        layout.requestLayout()
    }
}
