package app.touch

import android.view.View

/** Grows this view's touch area by slopX and slopY on each side, through its parent. */
fun View.expandTouchArea(slopX: Int, slopY: Int) = TouchAreaUtils.expandTouchArea(this, slopX, slopY)
