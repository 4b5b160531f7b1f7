/*
 * Draws a ring-shaped progress gauge: a full-circle track, a gradient arc whose length follows the
 * displayed progress, and two lines of centred text with a title above a value. The constructor
 * reads style values from XML attributes, onSizeChanged builds the arc bounds and gradient, and
 * onDraw reads them together with displayedProgress. setProgress changes the target value at once
 * but may let displayedProgress reach it through an animation. During that animation the drawn
 * value lags the value that getProgress returns.
 */
package com.selbedex.crabapple.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.selbedex.crabapple.R;

import kotlin.ranges.RangesKt;

/**
 * 圆形进度条
 * 支持动画、渐变色、自定义中心文案等样式配置
 */
public final class CircularProgressView extends View {

    /**
     * 环形轨道画笔
     */
    public final Paint trackPaint;
    /**
     * 进度条画笔
     */
    public final Paint progressPaint;
    /**
     * 中心文案画笔
     */
    public final Paint titlePaint;
    /**
     * 中心数值画笔
     */
    public final Paint valuePaint;
    /**
     * 环形边界矩形区域
     */
    public final RectF arcBounds = new RectF();

    /**
     * 实际进度值
     */
    public float progress;
    /**
     * 动画当前显示的进度值
     */
    public float displayedProgress;
    /**
     * 最大进度值
     */
    public float maxProgress;
    /**
     * 进度条宽度
     */
    public float strokeWidth;
    /**
     * 进度条起始角度
     */
    public float startAngle;
    /**
     * 中心文案
     */
    public String titleText;
    /**
     * 中心数值文案
     */
    public String centerValueText;
    /**
     * 中心文案与数值之间的间距
     */
    public float textSpacing;
    /**
     * 进度动画
     */
    public ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These defaults are overwritten below by the attribute reads, which use the same fallback
        // values.
        maxProgress = 100f;
        strokeWidth = 20f;
        startAngle = 90f;
        titleText = "睡眠评分";
        textSpacing = 12f;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0);

        // getDimension converts an XML dimension to pixels but returns the fallback unchanged. An
        // absent stroke width is therefore 20 px and an absent title size is 14 px.
        float dimension = typedArray.getDimension(R.styleable.CircularProgressView_cpv_strokeWidth, 20f);
        strokeWidth = dimension;
        progress = typedArray.getFloat(R.styleable.CircularProgressView_cpv_progress, 0f);
        maxProgress = typedArray.getFloat(R.styleable.CircularProgressView_cpv_maxProgress, 100f);
        startAngle = typedArray.getFloat(R.styleable.CircularProgressView_cpv_startAngle, 90f);
        int color = typedArray.getColor(R.styleable.CircularProgressView_cpv_backgroundColor, -1511425);
        String titleTextAttr = typedArray.getString(R.styleable.CircularProgressView_cpv_centerTitleText);
        this.titleText = titleTextAttr != null ? titleTextAttr : "睡眠评分";
        int titleColor = typedArray.getColor(R.styleable.CircularProgressView_cpv_centerTitleColor, -13354651);
        float titleSize = typedArray.getDimension(R.styleable.CircularProgressView_cpv_centerTitleSize, 14f);
        int valueColor = typedArray.getColor(R.styleable.CircularProgressView_cpv_centerValueColor, -11837713);
        float valueSize = typedArray.getDimension(R.styleable.CircularProgressView_cpv_centerValueSize, 32f);
        this.textSpacing = typedArray.getDimension(R.styleable.CircularProgressView_cpv_textSpacing, 12f);
        int fontRes = typedArray.getResourceId(R.styleable.CircularProgressView_cpv_valueFontFamily, 0);
        typedArray.recycle();

        // The track and progress arcs share one stroke width, so the progress arc exactly covers
        // the track within arcBounds.
        trackPaint.setStrokeWidth(dimension);
        trackPaint.setColor(color);
        progressPaint.setStrokeWidth(dimension);
        titlePaint.setColor(titleColor);
        titlePaint.setTextSize(titleSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueSize);
        valuePaint.setFakeBoldText(true);
        if (fontRes != 0) {
            // This runs only when a font attribute was given; Typeface style 1 is bold.
            // setFakeBoldText above applies in either case.
            valuePaint.setTypeface(Typeface.create(getContext().getResources().getFont(fontRes), 1));
        }
    }

    /**
     * 设置进度值
     * animate 为 true 时，进度会在一段时间内从当前显示值平滑过渡到新值；为 false 时直接更新到新值。
     */
    public final void setProgress(float value, boolean animate) {
        // The value is clamped into 0..maxProgress, so 120 with a max of 100 becomes 100 and -5
        // becomes 0.
        float coerced = RangesKt.coerceIn(value, 0f, maxProgress);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // Cancelling first stops an older animation from writing displayedProgress after the
            // new value is set.
            valueAnimator.cancel();
        }
        if (animate) {
            // The animation starts from displayedProgress rather than progress, so an interrupted
            // animation continues from the value currently on screen.
            ValueAnimator with = ValueAnimator.ofFloat(displayedProgress, coerced);
            with.setDuration(1500L);
            with.setInterpolator(new DecelerateInterpolator());
            with.addUpdateListener(animation -> {
                displayedProgress = (Float) animation.getAnimatedValue();
                invalidate();
            });
            with.start();
            this.animator = with;
            // progress holds the target at once. Only displayedProgress moves during the 1.5 s
            // decelerating run, and each frame triggers a redraw.
            progress = coerced;
            return;
        }
        progress = coerced;
        displayedProgress = coerced;
        invalidate();
    }

    /**
     * 获取进度值
     */
    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // Stops the animator so its update listener no longer invalidates a detached view.
            valueAnimator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = this.arcBounds;
        // The full 360° track is drawn first so that the progress arc paints over it.
        canvas.drawArc(rectF, 0f, 360.0f, false, this.trackPaint);
        // Example: a displayedProgress of 75 with maxProgress 100 gives a 270° sweep.
        float sweepAngle = (this.displayedProgress / this.maxProgress) * 360.0f;
        canvas.save();
        // Rotating about the view centre moves angle 0 to startAngle. Android angles run clockwise
        // from 3 o'clock, so the default of 90 starts the arc at the bottom. The gradient shader
        // rotates with the canvas.
        canvas.rotate(this.startAngle, getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawArc(rectF, 0f, sweepAngle, false, this.progressPaint);
        canvas.restore();
        float width = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        // Both text lines form one block of title height + spacing + value height, centred on the
        // view's vertical centre. For example, heights of 20 and 40 with spacing 12 give a 72 px
        // block that starts 36 px above the centre. The title baseline sits one title height below
        // the block top, minus the title descent.
        float ascent = titlePaint.descent() - titlePaint.ascent();
        float ascent2 = valuePaint.descent() - valuePaint.ascent();
        canvas.drawText(this.titleText, width, (height - ((ascent + ascent2 + this.textSpacing) / 2f)) + ascent - titlePaint.descent(), titlePaint);
        String valueText = this.centerValueText;
        if (valueText == null) {
            // Without custom value text, the displayed progress is truncated to an int, so 87.9
            // reads 87 and the number counts up during an animation.
            valueText = String.valueOf((int) this.displayedProgress);
        }
        // The value baseline is the block top plus the title height, title descent and spacing,
        // then lowered by the value ascent, which is negative.
        canvas.drawText(valueText, width, ((height - ((ascent + ascent2 + this.textSpacing) / 2f)) + ascent + titlePaint.descent() + this.textSpacing) - valuePaint.ascent(), valuePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float halfStroke = this.strokeWidth / 2;
        // The inset of half a stroke keeps the centred stroke inside the view. arcBounds is only
        // set here, so it stays empty until the first size change.
        this.arcBounds.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);
        // The sweep gradient is centred on the view, so it is rebuilt whenever the size changes.
        progressPaint.setShader(new SweepGradient(
                getWidth() / 2.0f, getHeight() / 2.0f,
                new int[]{4875508, -11901708}, null)
        );
    }

    /**
     * 设置中心数值文案
     * 若为空则显示进度数值
     */
    public final void setCenterValueText(String value) {
        // Setting null brings back the numeric progress text in onDraw.
        this.centerValueText = value;
        invalidate();
    }

    /**
     * 设置最大进度值
     */
    public final void setMaxProgress(float maxProgress) {
        // This is the divisor for the sweep angle in onDraw; the current progress is not clamped
        // again here.
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 设置中心文案
     */
    public final void setTitleText(String string) {
        this.titleText = string;
        invalidate();
    }
}
