/*
 * Drives a CircularProgressView from a Float ValueAnimator: each frame sets displayedProgress to
 * the animated value and invalidates the view to redraw.
 */
package ui.animation

import android.animation.ValueAnimator
import com.selbedex.crabapple.view.CircularProgressView

class CircularProgressUpdateListener(
    val progressView: CircularProgressView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        progressView.displayedProgress = animator.animatedValue as Float
        progressView.invalidate()
    }
}
