package com.selbedex.crabapple.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The water-drop ripple shown while a device connects: three rings spread from the centre and
 * fade out as progress runs from 0 to 1. The animator that drives progress is kept on the view.
 */
class RippleWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    var waveAnimator: ValueAnimator? = null

    @JvmField
    var progress: Float = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.parseColor("#4963F4")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = minOf(width, height) / 2f
        for (i in 0 until RING_COUNT) {
            val ring = (progress + i.toFloat() / RING_COUNT) % 1f
            paint.alpha = ((1f - ring) * 255).toInt()
            canvas.drawCircle(cx, cy, ring * maxRadius, paint)
        }
    }

    private companion object {
        const val RING_COUNT = 3
    }
}
