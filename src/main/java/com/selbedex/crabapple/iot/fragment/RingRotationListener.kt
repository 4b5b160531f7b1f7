/*
 * Rotates the ring container on each animation frame to the animator's current value plus a fixed
 * offset, so a value of 90 with an offset of 45 gives 135 degrees.
 */
package com.selbedex.crabapple.iot.fragment

import android.animation.ValueAnimator
import android.widget.FrameLayout

/**
 * 光环旋转动画监听器 — 驱动 ring_container 旋转。
 *
 * 每次 onAnimationUpdate 读取动画当前进度角度，加上初始偏移量后设置到 rotation。
 */
internal class RingRotationListener(
    private val ringContainer: FrameLayout,
    private val rotationOffset: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val animatedValue = animator.animatedValue as Float
        val offset = this.rotationOffset
        val rotation = animatedValue + offset
        ringContainer.rotation = rotation
    }
}
