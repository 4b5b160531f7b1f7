/*
 * Draws an animated backdrop of two filled sine waves and nine small drifting circles, clipped to
 * a rectangle whose bottom corners are rounded. Once the view is attached, a runnable reposts
 * itself every animation frame. Each time it adds the elapsed time, capped at 32 ms, to a shared
 * phase clock and to each bubble's own phases, then invalidates the view. onDraw rebuilds both
 * wave paths from that clock through buildWavePath and waveY, fills the back wave and then the
 * front, and then places each bubble with sine offsets around a fixed anchor. onSizeChanged
 * rebuilds the clip path, and detaching removes the pending callback, which ends the loop.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbedex.crabapple.R;

import ui.animation.DpToPxFunction;

import java.util.ArrayList;

import kotlin.ranges.RangesKt;

import app.ui.ViewUtils;

public final class OxygenBloodWaveView extends View {
    // Sine components as triples: (x frequency, amplitude, phase speed).
    public static final float[] backWaveParams = {
            1.0f, 0.50f, 1.00f, 2.10f, 0.28f, 0.65f, 0.55f, 0.22f, 1.35f
    };
    /**
     * The amplitudes again sum to 1.0 (0.48 + 0.26 + 0.26), but the x frequencies are higher than
     * in the back wave.
     */
    public static final float[] frontWaveParams = {
            1.25f, 0.48f, 1.00f, 2.60f, 0.26f, 0.72f, 0.72f, 0.26f, 1.20f
    };
    /**
     * Both wave paths are reset and refilled on every frame instead of being allocated again.
     */
    public final Path backWavePath = new Path();
    public final Path frontWavePath = new Path();
    public final Path clipPath = new Path();
    /**
     * Only onSizeChanged writes this rectangle, as the bounds for the clip path.
     */
    public final RectF bounds = new RectF();

    public int backColor = 0xFFB8323E;
    public int frontColor = 0xFFE84855;
    public float cornerRadius = ViewUtils.dpToPxInt(16);

    /**
     * Seconds of animation time since the last attach, built up from the capped frame deltas.
     */
    public float phase;
    /**
     * The System.nanoTime of the previous frame; zero means no frame has run since attach, so the
     * first frame gets a delta of zero.
     */
    public long lastFrameTime;

    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<Bubble> bubbles = new ArrayList<>();

    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the view is detached, the runnable returns without reposting, which ends the
            // loop.
            if (!isAttachedToWindow()) {
                return;
            }
            long now = System.nanoTime();
            if (lastFrameTime == 0L) {
                lastFrameTime = now;
            }
            // Converts nanoseconds to seconds and limits the result to 0 to 0.032. A 200 ms stall
            // therefore moves the animation on by only 0.032 s, and a negative delta becomes 0.
            float dt = (float) (now - lastFrameTime) / 1_000_000_000f;
            dt = RangesKt.coerceIn(dt, 0f, 0.032f);
            lastFrameTime = now;

            phase += dt;

            // sin reads these phases directly as radians, so a frequency of 1.0 gives one full
            // cycle about every 6.28 s.
            for (Bubble b : bubbles) {
                b.driftPhase += b.driftFreq * dt;
                b.bobPhase += b.bobFreq * dt;
                b.swayPhase += b.swayFreq * dt;
            }
            invalidate();
            // The runnable reposts itself, so it runs once per animation frame while the view
            // stays attached.
            postOnAnimation(this);
        }
    };

    public OxygenBloodWaveView(@NonNull Context context) {
        this(context, null);
    }

    public OxygenBloodWaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OxygenBloodWaveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An attribute that is not set falls back to the field initializer, for example a 16 dp
        // corner radius.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OxygenBloodWaveView, 0, 0);
        backColor = array.getColor(R.styleable.OxygenBloodWaveView_obw_backWaveColor, backColor);
        frontColor = array.getColor(R.styleable.OxygenBloodWaveView_obw_frontWaveColor, frontColor);
        cornerRadius = array.getDimension(R.styleable.OxygenBloodWaveView_obw_bottomCornerRadius, cornerRadius);
        array.recycle();
        backPaint.setStyle(Paint.Style.FILL);
        frontPaint.setStyle(Paint.Style.FILL);
        bubblePaint.setStyle(Paint.Style.FILL);
        // Each bubble gets a position as fractions of width and height, a radius in px, a color
        // and an alpha, a wander distance in px, a starting phase and three frequencies. drawWaves
        // calls setAlpha after setColor, so the alpha argument replaces the alpha byte in the
        // color.
        bubbles.clear();
        DpToPxFunction toPx = DpToPxFunction.INSTANCE;
        bubbles.add(new Bubble(0.22f, 0.83f, ((Number) toPx.invoke(14)).floatValue(), 0xFF9E2A35, 255,
                ((Number) toPx.invoke(5)).floatValue(), 0.4f, 0.85f, 1.0f, 0.65f));
        bubbles.add(new Bubble(0.78f, 0.75f, ((Number) toPx.invoke(9)).floatValue(), 0xFFFFCCC5, 230,
                ((Number) toPx.invoke(4)).floatValue(), 2.0f, 0.9f, 1.25f, 0.72f));
        bubbles.add(new Bubble(0.08f, 0.91f, ((Number) toPx.invoke(3)).floatValue(), 0x66E84855, 180,
                ((Number) toPx.invoke(3)).floatValue(), 1.1f, 1.1f, 1.4f, 0.9f));
        bubbles.add(new Bubble(0.56f, 0.89f, ((Number) toPx.invoke(2)).floatValue(), 0x55E84855, 160,
                ((Number) toPx.invoke(2)).floatValue(), 3.6f, 1.2f, 1.55f, 1.0f));
        bubbles.add(new Bubble(0.92f, 0.85f, ((Number) toPx.invoke(4)).floatValue(), 0x77E84855, 170,
                ((Number) toPx.invoke(3)).floatValue(), 4.5f, 0.95f, 1.15f, 0.8f));
        bubbles.add(new Bubble(0.44f, 0.70f, ((Number) toPx.invoke(2)).floatValue(), 0x99A82D38, 165,
                ((Number) toPx.invoke(2)).floatValue(), 5.8f, 1.05f, 1.35f, 0.88f));
        bubbles.add(new Bubble(0.16f, 0.52f, ((Number) toPx.invoke(2)).floatValue(), 0xFF9E2A35, 200,
                ((Number) toPx.invoke(2)).floatValue(), 0.9f, 1.15f, 1.45f, 0.95f));
        bubbles.add(new Bubble(0.48f, 0.46f, ((Number) toPx.invoke(3)).floatValue(), 0xFFA82D38, 190,
                ((Number) toPx.invoke(2)).floatValue(), 2.8f, 1.08f, 1.30f, 0.85f));
        bubbles.add(new Bubble(0.84f, 0.55f, ((Number) toPx.invoke(9)).floatValue(), 0xFFFFCCC5, 200,
                ((Number) toPx.invoke(4)).floatValue(), 4.2f, 0.88f, 1.20f, 0.70f));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting here gives a first-frame delta of zero and restarts the waves from phase 0,
        // but the bubble phases keep their values.
        lastFrameTime = 0L;
        phase = 0f;
        postOnAnimation(frameRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the callback drops any frame already posted; the attach check in the runnable
        // covers a frame that is already running.
        removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The clip path stays empty when there is no size or no rounding; onDraw clips only when
        // cornerRadius is above zero.
        if (w <= 0 || h <= 0 || cornerRadius <= 0f) {
            return;
        }
        // The radius is capped at half the width and half the height so the two bottom corners
        // cannot overlap. For example, w = 20 with a 40 px radius gives 10.
        float radius = Math.min(cornerRadius, w / 2f);
        radius = Math.min(radius, h / 2f);
        bounds.set(0f, 0f, w, h);
        // Only the bottom corners are rounded.
        float[] radii = {
                0f, 0f,
                0f, 0f,
                radius, radius,
                radius, radius
        };
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // Save and restore keep the clip from applying to anything drawn on the canvas after this
        // view.
        if (cornerRadius > 0f) {
            canvas.save();
            canvas.clipPath(clipPath);
            drawWaves(canvas);
            canvas.restore();
        } else {
            drawWaves(canvas);
        }
    }

    public final void drawWaves(@NonNull Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float widthF = w;
        float heightF = h;

        // A slow rise and fall of ±0.008 of the height, with a period of 2π / 0.38, about 16.5 s.
        // The front wave follows it at 60 percent.
        float backAmplitude = (float) Math.sin(phase * 0.38f) * 0.008f;
        // The front wave uses a negative phase scale, so it scrolls the opposite way to the back
        // wave. Its 1.7 offset puts its crests out of step with the back wave's.
        buildWavePath(backWavePath, widthF, heightF, 0.32f + backAmplitude, 0.062f, 0.28f, 0f, backWaveParams);
        buildWavePath(frontWavePath, widthF, heightF, 0.38f + backAmplitude * 0.6f, 0.048f, -0.34f, 1.7f, frontWaveParams);
        backPaint.setColor(backColor);
        frontPaint.setColor(frontColor);
        // The back wave is drawn first so the front wave covers it where they overlap.
        canvas.drawPath(backWavePath, backPaint);
        canvas.drawPath(frontWavePath, frontPaint);

        for (Bubble b : bubbles) {
            // The horizontal offset can reach 1.35 × wanderPx, and the vertical offset 0.27 ×
            // radius.
            float offsetX = (float) Math.sin(b.swayPhase) * b.wanderPx
                    + (float) Math.sin(b.driftPhase * 0.7f) * b.wanderPx * 0.35f;
            float offsetY = (float) Math.sin(b.bobPhase) * b.radius * 0.2f
                    + (float) Math.sin(b.bobPhase * 1.41f + 0.6f) * b.radius * 0.07f;

            // The clamps keep the whole circle inside the view while the bubble sways and bobs,
            // when the view is at least twice the radius across.
            float centerX = RangesKt.coerceIn(b.laneX * widthF + offsetX, b.radius, Math.max(b.radius, widthF - b.radius));
            // Math.max keeps the upper bound at or above the lower one. Kotlin's coerceIn throws
            // when min is greater than max, which would otherwise happen in a view narrower than
            // the bubble's diameter.
            float centerY = RangesKt.coerceIn(b.yRatio * heightF + offsetY, b.radius, Math.max(b.radius, heightF - b.radius));

            bubblePaint.setColor(b.color);
            // The factor ranges from 0.84 to 1.0. For alpha 160 the lowest value is 134, and the
            // clamp then keeps every result between 100 and 255.
            float alphaMod = 0.92f + (float) Math.sin(phase * 0.5f + b.driftPhase) * 0.08f;
            int bubbleAlpha = (int) (b.alpha * alphaMod);
            bubblePaint.setAlpha(RangesKt.coerceIn(bubbleAlpha, 100, 255));
            canvas.drawCircle(centerX, centerY, b.radius, bubblePaint);
        }
        // Restores full alpha so the shared paint does not carry the last bubble's alpha.
        bubblePaint.setAlpha(255);
    }

    public final void buildWavePath(@NonNull Path out, float w, float h,
                                    float yBaseRatio, float amplitudeRatio,
                                    float phaseScale, float phaseOffset,
                                    @NonNull float[] params) {
        // The path starts at the bottom-left, rises to the wave, follows it and drops back to the
        // bottom-right, so the filled area is everything below the curve. Its x runs from -1 to w
        // + 1, one pixel past each side.
        out.reset();
        // The base line is limited to 10–34 percent of the height. The back wave's 0.32 ± 0.008
        // stays inside that range.
        float clampedRatio = RangesKt.coerceIn(yBaseRatio, 0.10f, 0.34f);
        float baseY = h * clampedRatio;
        // Pixel amplitude; for example, h = 400 with a ratio of 0.062 gives 24.8 px.
        float amp = h * amplitudeRatio;
        float waveOffset = phase * phaseScale + phaseOffset;

        out.moveTo(-1f, h);
        out.lineTo(-1f, waveY(w, params, waveOffset, amp, baseY, h, 0f));
        float step = 4f;
        // The loop stops before w, so the sample at w is added separately. With w = 10, the
        // samples fall at 4 and 8, and then at 10.
        for (float x = step; x < w; x += step) {
            out.lineTo(x, waveY(w, params, waveOffset, amp, baseY, h, x));
        }
        out.lineTo(w + 1f, waveY(w, params, waveOffset, amp, baseY, h, w));
        out.lineTo(w + 1f, h);
        out.close();
    }

    // Sum of sines plus a parabolic term centred on the middle of the width, clamped to the view height.
    public static final float waveY(float width, @NonNull float[] params,
                                    float waveOffset, float amplitude, float baseYPx,
                                    float height, float x) {
        // x from 0 to w maps to xRatio 0 to 1, so freq counts cycles across the full width.
        float xRatio = x / width;
        float value = 0f;
        for (int i = 0; i < params.length; i += 3) {
            float freq = params[i];
            float amp = params[i + 1];
            float shift = params[i + 2];
            // 6.2831855 is 2π, which turns cycles into radians. waveOffset is scaled by each
            // triple's speed, so the components slide at different rates.
            float angle = (xRatio * freq + waveOffset * shift) * 6.2831855f;
            value += amp * (float) Math.sin(angle);
        }
        float curve = (xRatio - 0.5f);
        // The envelope is 0 at the centre and 1 at both edges. Subtracting it lifts the edges,
        // because a smaller y is higher on screen. With amplitude 24.8, the edges sit 19.3 px
        // above where the sines alone put them.
        float envelope = 4f * curve * curve;
        float y = amplitude * value + baseYPx - envelope * (0.78f * amplitude);
        // The curve is kept between 4 and 92 percent of the height whatever the sum comes to.
        y = RangesKt.coerceIn(y, height * 0.04f, height * 0.92f);
        return y;
    }

    /**
     * laneX and yRatio are fractions of width and height, while radius and wanderPx are pixels.
     * Only the three phase fields change; the runnable advances them on each frame.
     */
    public static final class Bubble {
        public final float laneX;
        public final float yRatio;
        public final float radius;
        public final int color;
        public final int alpha;
        public final float wanderPx;
        public float driftPhase;
        public final float driftFreq;
        public final float bobFreq;
        public final float swayFreq;
        public float bobPhase;
        public float swayPhase;

        public Bubble(float laneX, float yRatio, float radius, int color, int alpha,
                      float wanderPx, float driftPhase, float driftFreq,
                      float bobFreq, float swayFreq) {
            this.laneX = laneX;
            this.yRatio = yRatio;
            this.radius = radius;
            this.color = color;
            this.alpha = alpha;
            this.wanderPx = wanderPx;
            this.driftPhase = driftPhase;
            this.driftFreq = driftFreq;
            this.bobFreq = bobFreq;
            this.swayFreq = swayFreq;
            // Bob starts at driftPhase and sway at 70 percent of it, so bubbles with different
            // driftPhase values begin out of step.
            this.bobPhase = driftPhase;
            this.swayPhase = driftPhase * 0.7f;
        }

        @Override
        public final int hashCode() {
            // The three mutable phases are part of the hash, so the value changes after every
            // frame. The ArrayList that holds the bubbles does not use hashing.
            int result = Float.hashCode(laneX);
            result = result * 31 + Float.hashCode(yRatio);
            result = result * 31 + Float.hashCode(radius);
            result = result * 31 + Integer.hashCode(color);
            result = result * 31 + Integer.hashCode(alpha);
            result = result * 31 + Float.hashCode(wanderPx);
            result = result * 31 + Float.hashCode(driftPhase);
            result = result * 31 + Float.hashCode(driftFreq);
            result = result * 31 + Float.hashCode(bobFreq);
            result = result * 31 + Float.hashCode(swayFreq);
            result = result * 31 + Float.hashCode(bobPhase);
            return result * 31 + Float.hashCode(swayPhase);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Bubble)) {
                return false;
            }
            Bubble other = (Bubble) o;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            if (Float.compare(laneX, other.laneX) != 0) {
                return false;
            }
            if (Float.compare(yRatio, other.yRatio) != 0) {
                return false;
            }
            if (Float.compare(radius, other.radius) != 0) {
                return false;
            }
            if (color != other.color) {
                return false;
            }
            if (alpha != other.alpha) {
                return false;
            }
            if (Float.compare(wanderPx, other.wanderPx) != 0) {
                return false;
            }
            if (Float.compare(driftPhase, other.driftPhase) != 0) {
                return false;
            }
            if (Float.compare(driftFreq, other.driftFreq) != 0) {
                return false;
            }
            if (Float.compare(bobFreq, other.bobFreq) != 0) {
                return false;
            }
            if (Float.compare(swayFreq, other.swayFreq) != 0) {
                return false;
            }
            if (Float.compare(bobPhase, other.bobPhase) != 0) {
                return false;
            }
            return Float.compare(swayPhase, other.swayPhase) == 0;
        }

        @Override
        public final String toString() {
            // Lists every field, including the current phases, in declaration order.
            return "Bubble(laneX=" + laneX + ", yRatio=" + yRatio + ", radius=" + radius + ", color=" + color
                    + ", alpha=" + alpha + ", wanderPx=" + wanderPx + ", driftPhase=" + driftPhase
                    + ", driftFreq=" + driftFreq + ", bobFreq=" + bobFreq + ", swayFreq=" + swayFreq
                    + ", bobPhase=" + bobPhase + ", swayPhase=" + swayPhase + ")";
        }
    }
}
