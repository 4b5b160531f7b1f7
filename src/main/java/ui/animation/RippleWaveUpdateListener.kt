/*
 * Each frame copies the animator's Float value into the RippleWaveView's progress and invalidates
 * the view so it redraws.
 */
package ui.animation

import android.animation.ValueAnimator
import com.selbedex.crabapple.view.RippleWaveView

class RippleWaveUpdateListener(
    val rippleView: RippleWaveView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        rippleView.progress = animator.animatedValue as Float
        rippleView.invalidate()
    }
}
