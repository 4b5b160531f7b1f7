// Stand-in for WaveformSeekBar (com.masoudss, not served here): draws the samples as rounded bars,
// colours those before the progress, and lets a drag set the progress.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.masoudss.lib.utils.WaveGravity;

public class WaveformSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] sample = new int[0];
    private float progress;
    private float maxProgress = 100f;
    private float visibleProgress;
    private int waveBackgroundColor = 0xFFBBBBBB;
    private int waveProgressColor = 0xFF3366FF;
    private float waveWidth = 10f;
    private float waveGap = 4f;
    private float waveCornerRadius = 4f;
    private float waveMinHeight = 6f;
    private WaveGravity waveGravity = WaveGravity.CENTER;
    private SeekBarOnProgressChanged onProgressChanged;

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSampleFrom(int[] samples) {
        sample = samples == null ? new int[0] : samples.clone();
        invalidate();
    }

    public int[] getSample() {
        return sample;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public float getVisibleProgress() {
        return visibleProgress;
    }

    /**
     * The value is only stored: onDraw never reads it and always draws the whole waveform, whereas
     * the library shows just this much of the wave.
     */
    public void setVisibleProgress(float visibleProgress) {
        this.visibleProgress = visibleProgress;
        invalidate();
    }

    public int getWaveBackgroundColor() {
        return waveBackgroundColor;
    }

    public void setWaveBackgroundColor(int color) {
        waveBackgroundColor = color;
        invalidate();
    }

    public int getWaveProgressColor() {
        return waveProgressColor;
    }

    public void setWaveProgressColor(int color) {
        waveProgressColor = color;
        invalidate();
    }

    public float getWaveWidth() {
        return waveWidth;
    }

    public void setWaveWidth(float width) {
        waveWidth = width;
        invalidate();
    }

    public float getWaveGap() {
        return waveGap;
    }

    public void setWaveGap(float gap) {
        waveGap = gap;
        invalidate();
    }

    public float getWaveCornerRadius() {
        return waveCornerRadius;
    }

    public void setWaveCornerRadius(float radius) {
        waveCornerRadius = radius;
        invalidate();
    }

    public float getWaveMinHeight() {
        return waveMinHeight;
    }

    public void setWaveMinHeight(float height) {
        waveMinHeight = height;
        invalidate();
    }

    public WaveGravity getWaveGravity() {
        return waveGravity;
    }

    public void setWaveGravity(WaveGravity gravity) {
        waveGravity = gravity;
        invalidate();
    }

    public SeekBarOnProgressChanged getOnProgressChanged() {
        return onProgressChanged;
    }

    public void setOnProgressChanged(SeekBarOnProgressChanged listener) {
        onProgressChanged = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sample.length == 0 || getWidth() == 0) {
            return;
        }
        int max = 1;
        for (int value : sample) {
            max = Math.max(max, Math.abs(value));
        }
        float step = waveWidth + waveGap;
        int bars = Math.max(1, (int) (getWidth() / step));
        float progressX = maxProgress > 0f ? getWidth() * progress / maxProgress : 0f;
        for (int i = 0; i < bars; i++) {
            int value = Math.abs(sample[(int) ((long) i * sample.length / bars)]);
            float height = Math.max(waveMinHeight, getHeight() * value / (float) max);
            float left = i * step;
            float top;
            if (waveGravity == WaveGravity.TOP) {
                top = 0f;
            } else if (waveGravity == WaveGravity.BOTTOM) {
                top = getHeight() - height;
            } else {
                top = (getHeight() - height) / 2f;
            }
            rect.set(left, top, left + waveWidth, top + height);
            paint.setColor(left < progressX ? waveProgressColor : waveBackgroundColor);
            canvas.drawRoundRect(rect, waveCornerRadius, waveCornerRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            setProgress(maxProgress * event.getX() / getWidth());
            if (onProgressChanged != null) {
                onProgressChanged.onProgressChanged(this, progress, true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
