/*
 * Fills a decorative wave region whose lower edge is the bottom of the view. Its upper edge is two
 * joined cubic curves rising from the bottom-left corner to the right edge. The region is shaded
 * with a linear gradient between two configurable colours. The curve shape is chosen once from the
 * waveStyle attribute, and the path and shader are rebuilt from the current size on each draw.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

/**
 * 心率卡片角落的装饰曲线：闭合的平滑填充区域，带线性渐变。
 */
public final class HeartRateDecorWaveView extends View {

    public int waveColor;
    public int waveEndColor;
    public final boolean isSmooth;

    public final Paint wavePaint;
    public final Path wavePath = new Path();

    public HeartRateDecorWaveView(Context context) {
        this(context, null, 0);
    }

    public HeartRateDecorWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateDecorWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        waveColor = 1716085748;
        waveEndColor = 4809716;
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartRateDecorWaveView, 0, 0);
        waveColor = typedArray.getColor(R.styleable.HeartRateDecorWaveView_hrd_waveColor, 1716085748);
        waveEndColor = typedArray.getColor(R.styleable.HeartRateDecorWaveView_hrd_waveEndColor, 4809716);
        // Only the value 1 selects the smooth curve. Any other value, including the default 0,
        // selects the second shape.
        isSmooth = typedArray.getInt(R.styleable.HeartRateDecorWaveView_hrd_waveStyle, 0) == 1;
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        Path path = wavePath;
        // The single Path is reused, so it is reset before each rebuild.
        path.reset();

        if (isSmooth) {
            path.moveTo(0f, h);
            // In this shape the curve reaches the right edge at 26% of the height, against 38% in
            // the other, so it rises higher. For example, a 200×100 view passes through (156, 62)
            // and ends at (200, 26).
            path.cubicTo(w * 0.38f, h * 0.78f, w * 0.60f, h * 0.54f, w * 0.78f, h * 0.62f);
            path.cubicTo(w * 0.92f, h * 0.70f, w * 0.99f, h * 0.40f, w, h * 0.26f);
            // Dropping to the bottom-right corner and closing back to the start makes a closed
            // region, which Paint's default FILL style fills.
            path.lineTo(w, h);
            path.close();
        } else {
            path.moveTo(0f, h);
            path.cubicTo(w * 0.35f, h * 0.84f, w * 0.58f, h * 0.70f, w * 0.76f, h * 0.76f);
            path.cubicTo(w * 0.90f, h * 0.82f, w * 0.98f, h * 0.50f, w, h * 0.38f);
            path.lineTo(w, h);
            path.close();
        }

        // The gradient runs from the upper middle-right to the bottom-right corner, and CLAMP
        // holds the end colours beyond those points.
        wavePaint.setShader(new LinearGradient(
                w * 0.55f,
                h * 0.15f,
                w,
                h,
                waveColor,
                waveEndColor,
                Shader.TileMode.CLAMP
        ));
        canvas.drawPath(path, wavePaint);
        // The shader is cleared so that the paint does not keep the old gradient between draws.
        wavePaint.setShader(null);
    }
}
