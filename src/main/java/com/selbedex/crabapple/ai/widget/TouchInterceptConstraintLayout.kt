/*
 * Lets a screen watch touches over the whole layout. The listener runs inside
 * onInterceptTouchEvent, and the default interception result is returned unchanged, so children
 * still get the events.
 */
package com.selbedex.crabapple.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout that shows every touch to an outside-touch listener before its children get it.
 */
class TouchInterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onOutsideTouchListener: ((MotionEvent) -> Unit)? = null

    fun setOnOutsideTouchListener(listener: ((MotionEvent) -> Unit)?) {
        onOutsideTouchListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The listener cannot consume the event. If a child calls
        // requestDisallowInterceptTouchEvent, these calls stop for the rest of that gesture.
        onOutsideTouchListener?.invoke(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
