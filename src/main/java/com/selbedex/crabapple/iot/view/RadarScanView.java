/*
 * Draws three concentric rings and one radius line at the current angle. start runs an endless
 * linear animation from 0 to 360 degrees every two seconds, storing each frame's angle and
 * redrawing; stop cancels it and puts the line back at 0 degrees, pointing right. Detaching from
 * the window cancels the animation without resetting the angle.
 */
package com.selbedex.crabapple.iot.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;


/**
 * The radar shown while scanning for devices: rings and a sweeping line that turns while started.
 */
public final class RadarScanView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(Color.argb(120, 80, 160, 255));
        sweepPaint.setStrokeWidth(4f);
        sweepPaint.setColor(Color.rgb(80, 160, 255));
    }

    public void start() {
        // Cancelling first keeps repeated start calls from leaving several animators updating the
        // same angle.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        stopAnimation();
        angle = 0f;
        invalidate();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 2-pixel margin keeps the stroke inside the view: a 200 by 100 view gives radius 48
        // and rings of 16, 32 and 48.
        float radius = Math.min(cx, cy) - 2f;
        // A view too small for a positive radius draws nothing.
        if (radius <= 0f) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        double radians = Math.toRadians(angle);
        // Screen y grows downward, so a growing angle turns the line clockwise.
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(radians)), cy + (float) (radius * Math.sin(radians)), sweepPaint);
    }
}
