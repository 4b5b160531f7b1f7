/*
 * Shows a volume level from 0 to 15 as a text label, a vertical rounded bar filled from the
 * bottom, and the number below it. setVolume clamps the value and invalidates, and onDraw derives
 * every position from fractions of the current width and height. The fill paint is created lazily,
 * and onSizeChanged gives it a gradient that spans the bar area on each resize. The view only
 * displays the level: it does not consume touches, and the listener setter keeps nothing.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.ui.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class VolumeControlView extends View {
    /**
     * Kept within 0..15 when set through setVolume; onDraw divides it by 15 to get the fill
     * fraction.
     */
    public int volume;

    public final Paint barBgPaint;
    public final Paint labelPaint;
    public final Paint valuePaint;
    public final RectF barRect;

    /** 进度条 Paint（按 View 高度延迟创建，在 onSizeChanged 中重设着色器） */
    public final Lazy progressPaint;

    // ==================== 构造器 ====================

    public VolumeControlView(Context context) {
        this(context, null, 6, 0);
    }

    public VolumeControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public VolumeControlView(Context context, AttributeSet attrs, int mask, int defStyleRes) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public VolumeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        barBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barBgPaint.setColor(Color.parseColor("#F4F5F4"));

        // Nothing is built here; the first getProgressPaint call, from onSizeChanged or onDraw,
        // runs the supplier.
        progressPaint = LazyKt.lazy(new ProgressPaintSupplier());

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#343965"));
        labelPaint.setTextSize(ViewUtils.dpToPx(12f));
        labelPaint.setTypeface(Typeface.DEFAULT);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#979AB2"));
        valuePaint.setTextSize(ViewUtils.dpToPx(14f));
        valuePaint.setTypeface(Typeface.DEFAULT);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        barRect = new RectF();
    }

    // ==================== Paint 获取 ====================

    private final Paint getProgressPaint() {
        return (Paint) progressPaint.getValue();
    }

    /**
     * 根据当前高度创建进度条渐变 Paint
     */
    private final class ProgressPaintSupplier implements Function0 {
        @Override
        public final Object invoke() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // This gradient spans the whole view height at the moment of first access;
            // onSizeChanged replaces the shader right after creating the paint.
            paint.setShader(new LinearGradient(0f, 0f, 0f, (float) VolumeControlView.this.getHeight(),
                    new int[]{Color.parseColor("#4D8AF0"), Color.parseColor("#2563EB")},
                    null,
                    Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.FILL);
            return paint;
        }
    }

    // ==================== 事件分发 ====================

    public interface OnVolumeChangeListener {
    }

    public final int getVolume() {
        return volume;
    }

    /** 不处理触摸事件 */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** 传入的监听器不会被保存或回调 */
    public final void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
    }

    // ==================== 绘制 ====================

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = (float) getWidth();
        float h = (float) getHeight();
        float cx = w / 2f;

        // 音量标签（中心对齐）
        canvas.drawText("音量", cx, h * 0.15f, labelPaint);

        // 进度条（圆角矩形）
        float barWidth = w * 0.26f;
        float barTop = h * 0.22f;
        float barBottom = h * 0.75f;
        float barHeight = barBottom - barTop;
        float barLeft = (w - barWidth) / 2f;

        barRect.set(barLeft, barTop, barLeft + barWidth, barBottom);
        // A radius of half the bar width gives fully rounded ends.
        float corner = barWidth / 2f;

        // 背景
        canvas.drawRoundRect(barRect, corner, corner, barBgPaint);

        // 进度填充（按进度裁剪后绘制圆角矩形）
        float progress = (float) volume / 15f;
        // Example: volume 6 gives 0.4, so the clip keeps the bottom 40% of the bar; drawing the
        // whole rounded rect through the clip keeps the round bottom corners and leaves a flat top
        // edge on the fill.
        if (progress > 0f) {
            canvas.save();
            float clipTop = barRect.bottom - barHeight * progress;
            canvas.clipRect(barRect.left, clipTop, barRect.right, barRect.bottom);
            canvas.drawRoundRect(barRect, corner, corner, getProgressPaint());
            canvas.restore();
        }

        // 数值（0-15）
        canvas.drawText(String.valueOf(volume), cx, h * 0.87f, valuePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the given spec size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int natural = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height is used as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, natural);
        } else {
            // Otherwise the height is 1.5 × width, capped at the spec size unless the mode is
            // UNSPECIFIED (0). Width 100 gives 150.
            int desired = (int) (((float) width) * 1.5f);
            setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? desired : Math.min(desired, natural));
        }
    }

    // ==================== 尺寸变更 ====================

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // 进度条区域（居中宽度的比例）
        float w = (float) width;
        float h = (float) height;
        float barWidth = w * 0.26f;
        float barLeft = (w - barWidth) / 2f;
        float barTop = h * 0.22f;
        float barBottom = h * 0.78f;
        barRect.set(barLeft, barTop, barLeft + barWidth, barBottom);

        // 首次访问时创建进度 Paint，再按进度条区域设置渐变着色器
        getProgressPaint().setShader(new LinearGradient(0f, barRect.top, 0f, barRect.bottom,
                new int[]{Color.parseColor("#4963F4"), Color.parseColor("#B2BDF4")},
                null,
                Shader.TileMode.CLAMP));
    }

    // ==================== 音量控制 ====================

    /** 设置音量（限制在 0-15）并重绘 */
    public final void setVolume(int value) {
        // Example: setVolume(20) stores 15 and setVolume(-3) stores 0.
        volume = RangesKt.coerceIn(value, 0, 15);
        invalidate();
    }
}
