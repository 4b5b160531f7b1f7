/*
 * Draws a line chart inside the padding: a dashed horizontal grid (rows from yGridStep, else
 * four), a dashed vertical grid of xGridDivisions columns, then a path through every value clamped
 * to yMin..yMax. setData copies the values, optional x fractions and labels into private lists,
 * sets the range and invalidates. onDraw reads only that state and the styled attributes read once
 * in the constructor. A label strip is reserved below the plot only when labels are present.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.ViewUtils;

/**
 * A line chart of one day's readings (temperature, HRV) between yMin and yMax, over a dashed grid.
 * Points sit at their x fraction of the day when xData matches the data in size, otherwise they are
 * spaced evenly. Time labels, when given one per point, mark the first and last point.
 */
public final class TemperatureLineChartView extends View {
    /**
     * Public, but overwritten by every setData call.
     */
    public float yMin = 35.0F;
    public float yMax = 42.0F;

    private final List<Float> dataValues = new ArrayList<>();
    private final List<Float> xFractions = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    private int gridColor = Color.parseColor("#E5E7F0");
    private int lineColor = Color.parseColor("#4963F4");
    private float lineWidth = ViewUtils.dpToPx(2.0F);
    /**
     * Zero or less draws no vertical lines.
     */
    private int xGridDivisions = 6;
    /**
     * Zero or less means four rows; see onDraw.
     */
    private float yGridStep = 0.0F;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    public TemperatureLineChartView(Context context) {
        this(context, null);
    }

    public TemperatureLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TemperatureLineChartView);
            gridColor = a.getColor(R.styleable.TemperatureLineChartView_txl_gridColor, gridColor);
            lineColor = a.getColor(R.styleable.TemperatureLineChartView_txl_lineColor, lineColor);
            lineWidth = a.getDimension(R.styleable.TemperatureLineChartView_txl_lineWidth, lineWidth);
            xGridDivisions = a.getInt(R.styleable.TemperatureLineChartView_txl_xGridDivisions, xGridDivisions);
            yGridStep = a.getFloat(R.styleable.TemperatureLineChartView_txl_yGridStep, yGridStep);
            yMin = a.getFloat(R.styleable.TemperatureLineChartView_txl_yMin, yMin);
            yMax = a.getFloat(R.styleable.TemperatureLineChartView_txl_yMax, yMax);
            a.recycle();
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        gridPaint.setColor(gridColor);
        // Dashes of 4 dp are drawn, then 4 dp are skipped.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(4.0F), ViewUtils.dpToPx(4.0F)}, 0.0F));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        labelPaint.setColor(Color.parseColor("#979AB2"));
        labelPaint.setTextSize(ViewUtils.spToPx(10.0F));
    }

    public final void setData(List<Float> data, float yMin, float yMax) {
        // Empty x and label lists make the points evenly spaced with no labels.
        setData(data, new ArrayList<Float>(), new ArrayList<String>(), yMin, yMax);
    }

    /**
     * xData (fractions of the day, clamped to 0..1) and labels are kept only when their size equals
     * data's.
     */
    public final void setData(List<Float> data, List<Float> xData, List<String> labels, float minY, float maxY) {
        dataValues.clear();
        dataValues.addAll((Collection<Float>) data);
        xFractions.clear();
        // A size mismatch drops all x fractions, not just the extras; when sizes match, -0.2 is
        // stored as 0 and 1.3 as 1.
        if (xData.size() == data.size()) {
            for (Float x : xData) {
                xFractions.add(Math.max(0.0F, Math.min(1.0F, x)));
            }
        }
        this.labels.clear();
        if (labels.size() == data.size()) {
            this.labels.addAll(labels);
        }
        this.yMin = minY;
        this.yMax = maxY;
        invalidate();
    }

    /** Sets the y range and the points at once; an empty list leaves only the grid. */
    public final void setYRange(List<Float> data, float minY, float maxY) {
        setData(data, minY, maxY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // One and a half text heights at the bottom hold the labels; without labels the plot uses
        // the full height.
        float labelHeight = labels.isEmpty() ? 0.0F : labelPaint.getTextSize() * 1.5F;
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        float height = bottom - top;
        float width = right - left;
        if (width <= 0 || height <= 0) {
            return;
        }
        float range = yMax - yMin;
        // A range of 35..42 with step 0.5 gives round(14) = 14 rows, and step 3 gives round(2.33)
        // = 2. A step above twice the range rounds to 0 and is raised to 1.
        int rows = yGridStep > 0 && range > 0 ? Math.max(1, Math.round(range / yGridStep)) : 4;
        for (int i = 0; i <= rows; i++) {
            float y = top + height * i / rows;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        // The divisions check guards the division below against zero.
        for (int i = 0; i <= xGridDivisions && xGridDivisions > 0; i++) {
            float x = left + width * i / xGridDivisions;
            canvas.drawLine(x, top, x, bottom, gridPaint);
        }
        int count = dataValues.size();
        // A flat or inverted range would divide by zero below, so only the grid is drawn.
        if (count == 0 || range <= 0) {
            return;
        }
        linePath.reset();
        for (int i = 0; i < count; i++) {
            // As setData keeps it, xFractions either matches count or is empty. One point sits at
            // the centre; five sit at 0, 0.25, 0.5, 0.75 and 1.
            float fraction = xFractions.size() == count ? xFractions.get(i)
                    : (count == 1 ? 0.5F : (float) i / (count - 1));
            // Out-of-range values are pinned to the edge: 43 with yMax 42 is drawn on the top
            // line.
            float value = Math.max(yMin, Math.min(yMax, dataValues.get(i)));
            float x = left + width * fraction;
            // Screen y grows downward, so yMin maps to bottom; 38.5 in 35..42 sits at half the
            // height.
            float y = bottom - height * (value - yMin) / range;
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        canvas.drawPath(linePath, linePaint);
        if (!labels.isEmpty()) {
            // The baseline sits a quarter text size above the bottom padding, inside the reserved
            // strip.
            float baseline = getHeight() - getPaddingBottom() - labelPaint.getTextSize() * 0.25F;
            canvas.drawText(labels.get(0), left, baseline, labelPaint);
            String last = labels.get(labels.size() - 1);
            // The last label is right-aligned by its measured width; with a single point the same
            // label appears at both ends.
            canvas.drawText(last, right - labelPaint.measureText(last), baseline, labelPaint);
        }
    }
}
