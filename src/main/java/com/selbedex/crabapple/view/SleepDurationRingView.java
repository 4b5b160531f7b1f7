/*
 * Draws a circular sleep-duration gauge: a full track ring, twelve inner tick marks, a clockwise
 * progress arc from the top with a round knob at its end, and the percentage text curved along the
 * outside of the arc just before the knob. Attributes set the colors, stroke width, current
 * minutes and goal minutes; `updateProgress` turns the two minute counts into `progress` and
 * `percentText`, which `onDraw` then reads. `onDraw` sizes the ring from the view's smaller side
 * after reserving room on every side for the label. `onMeasure` uses a 210dp default.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

import androidx.core.content.res.ResourcesCompat;

import app.ui.ViewUtils;

import java.util.Locale;

public final class SleepDurationRingView extends View {
    /**
     * Reused on every draw, so `onDraw` does not allocate a rectangle for the ring; it holds the
     * ring's bounds inset by half the stroke.
     */
    public final RectF arcBounds = new RectF();
    public final float tickMargin;
    public final float tickLength;
    public final float labelGap;
    public final float textVerticalOffset;
    public final float textPadding;
    public final Path textPath;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint knobPaint;
    public final Paint tickPaint;
    public final Paint textPaint;
    public int currentMinutes;
    public int goalMinutes;
    public float strokeWidth;
    /**
     * An unclamped ratio of current to goal minutes, so it can exceed 1. `onDraw` caps only the
     * sweep it draws.
     */
    public float progress;
    public String percentText;

    public SleepDurationRingView(Context context) {
        // Mask 6 has the 2 bit set, so the bridge below passes a null attribute set. Mask 4 in the
        // next constructor leaves it clear, so the caller's set passes through.
        this(context, (AttributeSet) null, 6, 0);
    }

    public SleepDurationRingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    // Default-argument bridge: bit 2 of the mask means the attribute set was omitted.
    public SleepDurationRingView(Context context, AttributeSet attributeSet, int defaultsMask, int unused) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public SleepDurationRingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.currentMinutes = 0;
        this.goalMinutes = 480;
        this.strokeWidth = ViewUtils.dpToPx(14.0f);
        this.progress = 0.0f;
        this.percentText = "";
        this.tickMargin = ViewUtils.dpToPx(10.0f);
        this.tickLength = ViewUtils.dpToPx(5.0f);
        this.labelGap = ViewUtils.dpToPx(10.0f);
        this.textVerticalOffset = ViewUtils.dpToPx(2.0f);
        this.textPadding = ViewUtils.dpToPx(16.0f);
        this.textPath = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        this.trackPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.BUTT);
        this.progressPaint = paint2;
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setStyle(Paint.Style.FILL);
        this.knobPaint = paint3;
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setStrokeWidth(ViewUtils.dpToPx(1.0f));
        paint4.setStrokeCap(Paint.Cap.ROUND);
        this.tickPaint = paint4;
        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setTextAlign(Paint.Align.CENTER);
        paint5.setColor(-6841678);
        paint5.setTextSize(ViewUtils.spToPx(10.0f));
        this.textPaint = paint5;
        // Attribute values override the defaults assigned above, so those fields must be set
        // before this lookup.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SleepDurationRingView, 0, 0);
        float dimension = obtainStyledAttributes.getDimension(R.styleable.SleepDurationRingView_sdrv_strokeWidth, this.strokeWidth);
        this.strokeWidth = dimension;
        int trackColor = obtainStyledAttributes.getColor(R.styleable.SleepDurationRingView_sdrv_trackColor, -1511425);
        int progressColor = obtainStyledAttributes.getColor(R.styleable.SleepDurationRingView_sdrv_progressColor, -11901708);
        int dashColor = obtainStyledAttributes.getColor(R.styleable.SleepDurationRingView_sdrv_dashColor, -2564624);
        int percentColor = obtainStyledAttributes.getColor(R.styleable.SleepDurationRingView_sdrv_percentColor, -6841678);
        this.currentMinutes = obtainStyledAttributes.getInt(R.styleable.SleepDurationRingView_sdrv_currentMinutes, this.currentMinutes);
        this.goalMinutes = obtainStyledAttributes.getInt(R.styleable.SleepDurationRingView_sdrv_goalMinutes, this.goalMinutes);
        // The stroke width is applied to the paints only after recycling, using the local copy,
        // because the typed array must not be read once it is recycled.
        obtainStyledAttributes.recycle();
        this.trackPaint.setStrokeWidth(dimension);
        this.trackPaint.setColor(trackColor);
        this.progressPaint.setStrokeWidth(dimension);
        this.progressPaint.setColor(progressColor);
        this.knobPaint.setColor(progressColor);
        this.tickPaint.setColor(dashColor);
        this.textPaint.setColor(percentColor);
        this.textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.barlow_medium));
        // Computes the initial ratio and label from the attribute minutes. Later changes to the
        // public minute fields need another call, and this method does not itself request a
        // redraw.
        updateProgress();
    }

    public final void updateProgress() {
        float ratio;
        // A zero or negative goal yields a ratio of 0 and the text "0.0%", which avoids dividing
        // by zero.
        if (this.goalMinutes > 0) {
            ratio = ((float) this.currentMinutes) / ((float) this.goalMinutes);
        } else {
            ratio = 0.0f;
        }
        this.progress = ratio;
        float percent = ratio * 100.0f;
        // Only the text is clamped. For 600 of 480 minutes, `progress` stays 1.25 but the text
        // reads "100%". For 420 of 480 minutes, the text reads "87.5%".
        if (percent > 100.0f) {
            percent = 100.0f;
        }
        if (percent >= 100.0f) {
            this.percentText = "100%";
        } else {
            this.percentText = String.format(Locale.US, "%.1f%%", new Object[]{Float.valueOf(percent)});
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() > 0 && getHeight() > 0) {
            String label = this.percentText;
            boolean isEmpty = true;
            if ((label.length() == 0 ? 1 : 0) == 0) {
                isEmpty = false;
            }
            if (isEmpty) {
                label = "100%";
            }
            // Before any progress is set, "100%" is measured so the reserved margin fits the
            // widest label. The margin on each side is the padding plus the larger of the text
            // size and 60% of the text width.
            float scaledTextWidth = this.textPaint.measureText(label) * 0.6f;
            float textSize = this.textPaint.getTextSize();
            if (textSize <= scaledTextWidth) {
                textSize = scaledTextWidth;
            }
            float labelSpace = this.textPadding + textSize;
            float doubledSpace = 2.0f * labelSpace;
            // Example: a 600×600 view with 40 padding, 25 text size and a 60-wide label reserves
            // 76 per side, giving a 448 ring. The ring is skipped when this leaves no more than
            // the stroke width.
            float ringSize = ((float) Math.min(getWidth(), getHeight())) - doubledSpace;
            if (ringSize > this.strokeWidth) {
                float two = 2.0f;
                float halfStroke = this.strokeWidth / 2.0f;
                float left = (((float) getWidth()) - ringSize) / 2.0f;
                float top = (((float) getHeight()) - ringSize) / 2.0f;
                // Insetting by half the stroke keeps the whole stroke inside the ring's square.
                this.arcBounds.set(left + halfStroke, top + halfStroke, (left + ringSize) - halfStroke, (ringSize + top) - halfStroke);
                canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.trackPaint);
                float centerX = this.arcBounds.centerX();
                float centerY = this.arcBounds.centerY();
                // The radius of the stroke's inner edge. Ticks start `tickMargin` inside it and
                // extend `tickLength` further inward, and they are omitted when that would reach
                // the center.
                float innerRadius = (this.arcBounds.width() / two) - (this.strokeWidth / two);
                float margin = this.tickMargin;
                float tickOuter = innerRadius - margin;
                float length = this.tickLength;
                float tickInner = tickOuter - length;
                if (tickInner > 0.0f) {
                    // Twelve hour-style ticks inside the ring, starting at the top.
                    for (int i = 0; i < 12; i++) {
                        // Thirty degrees apart, starting at -90 (the top). Since canvas y grows
                        // downward, i = 3 lands at 0 degrees on the right, so the ticks run
                        // clockwise.
                        double radians = Math.toRadians(((float) i) * 30.0f + (-90.0f));
                        float cos = (float) Math.cos(radians);
                        float sin = (float) Math.sin(radians);
                        canvas.drawLine(centerX + (cos * tickInner), centerY + (sin * tickInner), centerX + (cos * tickOuter), centerY + (sin * tickOuter), this.tickPaint);
                    }
                }
                if (this.currentMinutes > 0) {
                    float currentProgress = this.progress;
                    if (currentProgress > 0.0f) {
                        // The drawn sweep is capped at a full circle and starts at the top,
                        // matching the tick origin.
                        float sweep = (currentProgress > 1.0f ? 1.0f : currentProgress) * 360.0f;
                        canvas.drawArc(this.arcBounds, -90.0f, sweep, false, this.progressPaint);
                        float endAngle = -90.0f + sweep;
                        double endRadians = Math.toRadians(endAngle);
                        float radius = this.arcBounds.width() / two;
                        float centerX2 = this.arcBounds.centerX();
                        float centerY2 = this.arcBounds.centerY();
                        // The knob sits on the stroke's center line at the arc end. Its diameter
                        // equals the stroke width, so it rounds off the butt-capped arc.
                        canvas.drawCircle(centerX2 + (((float) Math.cos(endRadians)) * radius), centerY2 + (radius * ((float) Math.sin(endRadians))), this.strokeWidth / two, this.knobPaint);
                        float centerX3 = this.arcBounds.centerX();
                        float centerY3 = this.arcBounds.centerY();
                        // The label circle lies outside the ring's outer edge by `labelGap`.
                        float labelRadius = (this.arcBounds.width() / two) + (this.strokeWidth / two) + this.labelGap;
                        // Arc length divided by radius gives the radians the text needs. Limiting
                        // it to the sweep keeps the text path from starting before the top of the
                        // arc.
                        float degrees = (float) Math.toDegrees((double) (this.textPaint.measureText(this.percentText) / labelRadius));
                        if (degrees <= sweep) {
                            sweep = degrees;
                        }
                        // The percentage text runs along an outer arc that ends at the knob.
                        RectF rectF = new RectF(centerX3 - labelRadius, centerY3 - labelRadius, centerX3 + labelRadius, centerY3 + labelRadius);
                        this.textPath.reset();
                        this.textPath.addArc(rectF, endAngle - sweep, sweep);
                        // The path must be read from its start, so alignment is switched to LEFT
                        // for this call. It is then restored to CENTER, the alignment set in the
                        // constructor.
                        this.textPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawTextOnPath(this.percentText, this.textPath, 0.0f, this.textVerticalOffset, this.textPaint);
                        this.textPaint.setTextAlign(Paint.Align.CENTER);
                    }
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = ViewUtils.dpToPxInt(210);
        // Width resolves the 210dp default against its spec, so AT_MOST limits it and EXACTLY
        // replaces it.
        int resolveSize = View.resolveSize(defaultSize, widthMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        Integer height = null;
        // For any height mode except UNSPECIFIED, the spec size replaces the default, so the
        // height fills the offered space. Only an unspecified height falls back to 210dp.
        if (!(View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED)) {
            height = Integer.valueOf(size);
        }
        if (height != null) {
            defaultSize = height.intValue();
        }
        setMeasuredDimension(resolveSize, View.resolveSize(defaultSize, heightMeasureSpec));
    }
}
