/*
 * Draws a step-count gauge as a 270° arc that is open at the bottom. The layers are a soft outer
 * glow ring built from short blurred slices, a solid track, a progress arc over the track, and a
 * two-layer dot at the progress end. XML attributes and setSteps both turn steps and goal into
 * progressFraction in the range 0..1. onDraw derives all geometry from the view size on every
 * pass.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

import app.ui.ViewUtils;

import kotlin.ranges.RangesKt;

/**
 * 「今日活跃度」主环：底部开口的 270° 弧，外层分段发光 + 实心轨道、进度弧，进度末端带圆点。
 */
public final class DailyActivityArcView extends View {

    public final float glowStrokeWidth;
    public final float trackStrokeWidth;
    public final float ringGap;
    public final float dotRadius;
    public final float dotStrokeWidth;
    public final float glowBlurRadius;
    public final float topOffset;

    public final Paint glowPaint;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint dotPaint;
    public final Paint dotInnerPaint;

    public int currentSteps;
    public int goalSteps = 8000;
    public float progressFraction;

    public final RectF arcRect = new RectF();
    public final RectF glowRect = new RectF();

    public DailyActivityArcView(Context context) {
        this(context, null, 0);
    }

    public DailyActivityArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyActivityArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        glowStrokeWidth = ViewUtils.dpToPx(26f);
        trackStrokeWidth = ViewUtils.dpToPx(11f);
        ringGap = ViewUtils.dpToPx(7f);
        dotRadius = ViewUtils.dpToPx(8.5f);
        dotStrokeWidth = ViewUtils.dpToPx(3f);
        glowBlurRadius = ViewUtils.dpToPx(9f);
        topOffset = ViewUtils.dpToPx(10f);
        float progressStrokeWidth = ViewUtils.dpToPx(11f);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(context.getColor(R.color.daily_arc_glow));

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(context.getColor(R.color.daily_arc_track));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(context.getColor(R.color.daily_arc_progress));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(context.getColor(R.color.daily_arc_progress));

        dotInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotInnerPaint.setStyle(Paint.Style.FILL);
        dotInnerPaint.setColor(context.getColor(R.color.white));

        // The software layer lets the BlurMaskFilter that onDraw sets on each glow slice take
        // effect.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DailyActivityArcView, 0, 0);
        currentSteps = typedArray.getInt(R.styleable.DailyActivityArcView_daa_currentSteps, 0);
        goalSteps = typedArray.getInt(R.styleable.DailyActivityArcView_daa_goalSteps, 8000);
        typedArray.recycle();

        glowPaint.setStrokeWidth(glowStrokeWidth);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        // Example: 6000 steps against an 8000 goal gives 0.75, while 10000 steps would give 1.25
        // and is clamped to 1.
        progressFraction = RangesKt.coerceIn((float) currentSteps / (float) goalSteps, 0.0f, 1.0f);
    }

    /**
     * 设置步数
     */
    public final void setSteps(int steps, int goal) {
        // Negative steps count as 0 and a goal below 1 becomes 1, so the division below never
        // divides by zero.
        if (steps < 0) {
            steps = 0;
        }
        currentSteps = steps;
        if (goal < 1) {
            goal = 1;
        }
        goalSteps = goal;
        progressFraction = RangesKt.coerceIn((float) currentSteps / (float) goalSteps, 0.0f, 1.0f);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float widthPx = getWidth();
        float heightPx = getHeight();
        float safeRingStroke = Math.max(trackStrokeWidth, dotRadius * 2f);
        // The margin around the ring is half the widest of the glow stroke, the track stroke and
        // the dot diameter, plus the dot radius and the ring gap. With the dp sizes above this is
        // max(26, 11, 17)/2 + 8.5 + 7 = 28.5 dp.
        float r = (Math.max(glowStrokeWidth, safeRingStroke) / 2f) + dotRadius + ringGap;
        float rByWidth = (widthPx - (2f * r)) / 2f;
        // The height gets only 92% of the space that remains. Taking the smaller of the two radii
        // keeps the ring inside both dimensions.
        float rByHeight = ((heightPx - (2f * r)) * 0.92f) / 2f;
        float rMain = Math.min(rByWidth, rByHeight);
        float rGlow = rMain + ringGap;
        float cx = widthPx / 2f;
        // The centre is measured from the top rather than the middle and is pushed down by
        // topOffset.
        float cy = r + rMain + topOffset;

        arcRect.set(cx - rMain, cy - rMain, cx + rMain, cy + rMain);
        glowRect.set(cx - rGlow, cy - rGlow, cx + rGlow, cy + rGlow);

        glowPaint.setMaskFilter(null);
        glowPaint.setAlpha(48);
        // A faint full-length pass at alpha 48 with no blur lays a base under the sliced glow.
        canvas.drawArc(glowRect, 135f, 270f, false, glowPaint);

        float glowHalfH = glowRect.height() / 2f;
        float gbTop = glowRect.centerY() - glowHalfH;
        float gbH = glowRect.height();
        // This guard keeps the division by gbH away from zero for a tiny view.
        if (gbH < 1f) {
            gbH = 1f;
        }
        // 分段绘制发光弧：越靠下模糊越强、透明度越低
        int slices = 48;
        float chunk = 270f / slices;
        for (int i = 0; i < slices; i++) {
            float startA = 135f + i * chunk;
            float midA = startA + chunk * 0.5f;
            // t is the height of the slice midpoint on the glow circle, 0 at the top and 1 at the
            // bottom. Example: slice 0 has its midpoint at about 137.8°, where the sine is about
            // 0.67, so t ≈ 0.84, alpha ≈ 62 and blur ≈ 0.84 × glowBlurRadius. A slice at the top
            // gets alpha 100 and no blur.
            float y = glowRect.centerY() + (glowHalfH * (float) Math.sin(midA * Math.PI / 180.0));
            float t = RangesKt.coerceIn((y - gbTop) / gbH, 0f, 1f);
            float blur = glowBlurRadius * t;
            int a = (int) ((1f - t) * 45 + 55);
            glowPaint.setAlpha(a);
            // Blur radii of 0.5 px or less get no filter, since BlurMaskFilter rejects a radius of
            // zero.
            glowPaint.setMaskFilter(blur > 0.5f ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
            // Each slice sweeps 6.225° while slices start 5.625° apart, so neighbouring slices
            // overlap by 0.6°.
            canvas.drawArc(glowRect, startA, 6.225f, false, glowPaint);
        }
        glowPaint.setMaskFilter(null);
        glowPaint.setAlpha(255);

        canvas.drawArc(arcRect, 135f, 270f, false, trackPaint);

        // At zero progress neither the arc nor the dot is drawn.
        if (progressFraction > 0f) {
            float progressSweep = progressFraction * 270f;
            canvas.drawArc(arcRect, 135f, progressSweep, false, progressPaint);
            double endRad = (135f + progressSweep) * Math.PI / 180.0;
            // The dot centre is the arc end point on radius rMain, at 135° plus the sweep; a
            // fraction of 0.75 puts it at 337.5°.
            float dx = cx + rMain * (float) Math.cos(endRad);
            float dy = cy + rMain * (float) Math.sin(endRad);
            canvas.drawCircle(dx, dy, dotRadius, dotPaint);
            // The inner disc has a radius dotStrokeWidth smaller than the outer disc. Drawn on
            // top, it leaves a ring in the dotPaint colour.
            canvas.drawCircle(dx, dy, dotRadius - dotStrokeWidth, dotInnerPaint);
        }
    }
}
