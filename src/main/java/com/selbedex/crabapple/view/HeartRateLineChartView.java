/*
 * Draws a heart-rate curve as a custom Android view and lets the user pick a point by tapping or
 * by dragging sideways. setData copies the values, optional x fractions and labels, then asks for
 * a redraw. onDraw maps each value through the piecewise grid scale in yForValue, stores screen
 * positions in drawnPoints through computePoints, and builds the smoothed line and gradient fill
 * paths from them. Touch handling reads drawnPoints through findNearestIndex, so hit-testing uses
 * the positions from the most recent draw. selectedIndex is shared by touch and drawing: -1 means
 * no selection; otherwise onDraw adds a dashed vertical line, a baseline dot and a two-line
 * bubble.
 */
package com.selbedex.crabapple.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.HeartRateZoneConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.collections.IntIterator;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import app.ui.ViewUtils;

/**
 * 心率线形图，自绘。
 */
public final class HeartRateLineChartView extends View {

    /**
     * Heart-rate values in drawing order; the list index is also the point index carried in
     * drawnPoints and stored in selectedIndex.
     */
    public final ArrayList<Float> dataPoints = new ArrayList<>();
    /**
     * Optional horizontal positions as fractions of the width, each coerced into 0..1; kept only
     * when the caller's list is the same size as the data, and otherwise left empty so
     * fractionForIndex falls back to even spacing.
     */
    public final ArrayList<Float> xFractions = new ArrayList<>();
    /**
     * Optional bubble time texts, one per data point; kept only when sizes match, otherwise empty
     * and the bubble derives or skips the time.
     */
    public final ArrayList<String> labels = new ArrayList<>();
    /**
     * Screen positions from the last computePoints run as (x, y, point index); the line, the fill,
     * the selection lookups and findNearestIndex all read from this list.
     */
    public final ArrayList<Triple> drawnPoints = new ArrayList<>();

    public final Paint linePaint;
    public final Paint gridPaint;
    public final Paint fillPaint;
    public final Paint dotFillPaint;
    public final Paint labelPaint;
    public final Paint selectionLinePaint;
    public final Paint selectionDotPaint;
    public final Path linePath = new Path();
    public final Path fillPath = new Path();
    public final RectF clipBounds = new RectF();
    public final RectF tooltipBounds = new RectF();

    public float yMin = 0f;

    public float yMax = 200f;
    /**
     * Gradient stops for the area under the curve, placed at 0, 0.28 and 1 between the topmost
     * point and the baseline.
     */
    public int fillStartColor = 0x55FF6B9D;
    public int fillMidColor = 0x33FF6B9D;
    public int fillEndColor = 0x00FF6B9D;

    /**
     * Share of the span between a point's two neighbours used to offset each Bezier control point;
     * 0 would give straight segments, and larger values round the curve more.
     */
    public final float curveTension = 0.22f;
    /**
     * The selection dot is drawn centred on the baseline, so onDraw reserves this radius as bottom
     * padding to keep the lower half of the dot inside the view.
     */
    public final float selectionDotRadius = ViewUtils.dpToPx(3.5f);
    private final float getSelectionDotOuterRadius() {
        return selectionDotRadius;
    }
    /**
     * Drives both the dashed horizontal lines and the vertical scale: each gap between
     * neighbouring entries gets an equal share of the height, however many bpm it spans. The
     * interpolation divides by upper minus lower, so the entries must rise strictly.
     */
    public final float[] gridValues = new float[]{0f, 30f, 60f, 90f, 120f, 200f};
    /**
     * Index into dataPoints of the selected point, or -1 when nothing is selected.
     */
    public int selectedIndex = -1;
    /**
     * Distance a finger must move before the gesture counts as a drag; it is also the tolerance
     * isWithinChart allows when all points share one x.
     */
    public final int touchSlop;
    /**
     * Per-gesture state, reset on each down event; the drag direction is fixed once the slop is
     * first exceeded and kept until the finger lifts.
     */
    public float downX;
    public float downY;
    public boolean isDragging;
    public boolean isHorizontalDrag;

    public HeartRateLineChartView(Context context) {
        this(context, null);
    }

    public HeartRateLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The slop is scaled for the screen density, so drag detection behaves alike across
        // devices.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotFillPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(ViewUtils.spToPx(11f));

        selectionLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionLinePaint.setStyle(Paint.Style.STROKE);
        selectionLinePaint.setColor(0xFFB8C4E8);
        selectionLinePaint.setStrokeWidth(ViewUtils.dpToPx(1f));

        selectionDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionDotPaint.setStyle(Paint.Style.FILL);
        selectionDotPaint.setColor(0xFFB8C4E8);

        // Marks the view clickable so it keeps receiving the events of a gesture after the down
        // event.
        setClickable(true);

        // Layout attributes override the defaults; any attribute that is not set keeps the field's
        // current value or the literal fallback given.
        TypedArray ta = context.obtainStyledAttributes(
            attrs, R.styleable.HeartRateLineChartView, 0, 0
        );
        yMin = ta.getFloat(R.styleable.HeartRateLineChartView_hrl_yMin, yMin);
        yMax = ta.getFloat(R.styleable.HeartRateLineChartView_hrl_yMax, yMax);
        int lineColor = ta.getColor(R.styleable.HeartRateLineChartView_hrl_lineColor, 0xFFFF6B9D);
        fillStartColor = ta.getColor(R.styleable.HeartRateLineChartView_hrl_fillStartColor, fillStartColor);
        fillMidColor = ta.getColor(R.styleable.HeartRateLineChartView_hrl_fillMidColor, fillMidColor);
        fillEndColor = ta.getColor(R.styleable.HeartRateLineChartView_hrl_fillEndColor, fillEndColor);
        int gridColor = ta.getColor(R.styleable.HeartRateLineChartView_hrl_gridColor, 0xFFE8EBF5);
        float lineWidth = ta.getDimension(R.styleable.HeartRateLineChartView_hrl_lineWidth, ViewUtils.dpToPx(1.5f));
        // The TypedArray must be recycled once all values are read; none of them is read
        // afterwards.
        ta.recycle();

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1f));
        // Grid lines are dashed 4dp on and 3dp off; the selection line below uses a finer 3dp/2dp
        // dash so the two stay distinct.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(4f), ViewUtils.dpToPx(3f)}, 0f));
        dotFillPaint.setColor(lineColor);
        selectionLinePaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(3f), ViewUtils.dpToPx(2f)}, 0f));
    }
    /**
     * Replaces all chart data, copying it into the internal lists so later changes to the caller's
     * lists do not affect drawing. Any old selection is dropped, because its index may not exist
     * in the new data.
     */
    public final void setData(
        List<Float> data,
        List<Float> xData,
        List<String> labels,
        float yMin,
        float yMax
    ) {
        dataPoints.clear();
        dataPoints.addAll(data);

        xFractions.clear();
        // A size mismatch discards every x value, so positions come from even spacing instead of a
        // partial list.
        if (xData.size() == data.size()) {
            ArrayList<Float> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xData, 10));
            for (Float value : xData) {
                // Each x value passes through RangesKt.f with the bounds 0 and 1 before it is stored.
                normalized.add(RangesKt.coerceIn(value.floatValue(), 0.0F, 1.0F));
            }

            xFractions.addAll(normalized);
        }

        this.labels.clear();
        if (labels.size() == data.size()) {
            this.labels.addAll(labels);
        }

        this.yMin = yMin;
        this.yMax = yMax;
        // drawnPoints still holds the old positions until the next draw recomputes them.
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Maps a bpm value to a y offset from the top of the usable area using piecewise-linear steps
     * between gridValues. Values at or below the first entry sit on the baseline, and values at or
     * above the last touch the top. Example with the default grid and usableH 400: 150 falls in
     * the 120..200 gap (index 4), so fraction = (4 + 30/80) / 5 = 0.875 and y = 0.125 * 400 = 50.
     */
    public final float yForValue(float value, float usableH) {
        float fraction;
        if (value <= kotlin.collections.ArraysKt.first(gridValues)) {
            fraction = 0.0F;
        } else if (value >= kotlin.collections.ArraysKt.last(gridValues)) {
            fraction = 1.0F;
        } else {
            // With six grid values there are five segments, so each gets a fifth of the height
            // whatever its bpm range; 0..30 and 120..200 take equal space.
            int segmentCount = this.gridValues.length - 1;
            int index = 0;

            for (; index < segmentCount; ++index) {
                float lower = gridValues[index];
                float upper = gridValues[index + 1];
                if (value <= upper) {
                    fraction = ((float) index + (value - lower) / (upper - lower)) / (float) segmentCount;
                    // The fraction counts upward from the baseline, so it is flipped to get a
                    // canvas y that grows downward.
                    return (1.0F - fraction) * usableH + 0.0F;
                }
            }

            fraction = 1.0F;
        }

        return (1.0F - fraction) * usableH + 0.0F;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing before layout has given the view a size would divide zero space, so it is
        // skipped.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        float width = getWidth();
        float height = getHeight();

        float paddingLeft = 0f;
        float paddingRight = 0f;
        float paddingTop = 0f;
        // 底部留出选中圆点的半径
        float paddingBottom = getSelectionDotOuterRadius();

        float usableW = width - paddingLeft - paddingRight;
        float usableH = height - paddingTop - paddingBottom;

        // Everything up to the selection line is clipped to the view bounds; the dot and bubble
        // are drawn after the restore.
        clipBounds.set(0f, 0f, width, height);
        canvas.save();
        canvas.clipRect(clipBounds);

        // The grid is drawn before the data check, so an empty or single-point chart still shows
        // its dashed lines.
        drawGridLines(canvas, width, paddingLeft, paddingTop, usableW, usableH);

        // A curve needs at least two points; touch handling applies the same threshold.
        if (dataPoints.size() < 2) {
            canvas.restore();
            return;
        }

        // computePoints must run first because createCurvePaths builds both paths from the
        // drawnPoints it fills.
        computePoints(usableW, usableH, paddingLeft, paddingTop);
        createCurvePaths(usableW, usableH, paddingLeft, paddingTop);

        Paint fill = fillPaint;
        float fillBottom = paddingTop + usableH;

        // Finds the smallest y, which is the highest point on screen, so the gradient starts at
        // the peak of this data set instead of the top of the view. The size check above means
        // this list is never empty here.
        Iterator<Triple> minYIter = drawnPoints.iterator();
        if (!minYIter.hasNext()) {
            throw new NoSuchElementException();
        }
        float minYValue = ((Number) minYIter.next().getSecond()).floatValue();
        while (minYIter.hasNext()) {
            minYValue = Math.min(minYValue, ((Number) minYIter.next().getSecond()).floatValue());
        }

        fill.setShader(
            new LinearGradient(
                0.0F,
                minYValue,
                0.0F,
                fillBottom,
                new int[]{this.fillStartColor, this.fillMidColor, this.fillEndColor},
                new float[]{0.0F, 0.28F, 1.0F},
                Shader.TileMode.CLAMP
            )
        );
        canvas.drawPath(fillPath, fillPaint);
        // The shader is cleared right after the fill so it cannot carry over to later draws that
        // use fillPaint.
        fillPaint.setShader(null);
        canvas.drawPath(linePath, linePaint);

        // The dashed vertical marker runs from the top of the view to the baseline at the selected
        // point's x.
        if (selectedIndex >= 0 && selectedIndex < dataPoints.size()) {
            Iterator<Triple> selectedLineIter = drawnPoints.iterator();
            Triple selectedLinePoint = null;
            while (selectedLineIter.hasNext()) {
                Triple nextPoint = selectedLineIter.next();
                if (((Number) nextPoint.getThird()).intValue() == selectedIndex) {
                    selectedLinePoint = nextPoint;
                    break;
                }
            }
            if (selectedLinePoint != null) {
                float lineX = ((Number) selectedLinePoint.getFirst()).floatValue();
                canvas.drawLine(lineX, 0f, lineX, paddingTop + usableH, selectionLinePaint);
            }
        }

        canvas.restore();

        // 选中圆点和气泡
        if (selectedIndex >= 0 && selectedIndex < dataPoints.size()) {
            Iterator<Triple> circleIter = drawnPoints.iterator();
            Triple circlePoint = null;
            while (circleIter.hasNext()) {
                Triple nextPoint = circleIter.next();
                if (((Number) nextPoint.getThird()).intValue() == selectedIndex) {
                    circlePoint = nextPoint;
                    break;
                }
            }
            if (circlePoint != null) {
                float cx = ((Number) circlePoint.getFirst()).floatValue();

                // The dot sits on the baseline, not on the curve; the bottom padding reserved
                // earlier keeps it inside the view.
                canvas.drawCircle(
                    cx,
                    paddingTop + usableH,
                    selectionDotRadius,
                    selectionDotPaint
                );
            }

            // 气泡：时间 + bpm + 状态
            Iterator<Triple> tooltipIter = drawnPoints.iterator();
            Triple tooltipPoint = null;
            while (tooltipIter.hasNext()) {
                Triple nextPoint = tooltipIter.next();
                if (((Number) nextPoint.getThird()).intValue() == selectedIndex) {
                    tooltipPoint = nextPoint;
                    break;
                }
            }
            if (tooltipPoint != null) {
                float cx = ((Number) tooltipPoint.getFirst()).floatValue();
                int timeIndex = selectedIndex;
                // Time text priority: a caller label; otherwise nothing when explicit x fractions
                // are in use; otherwise a clock time from the index. Example with 5 points and no
                // x data: index 2 gives fraction 2/4 = 0.5, 720 minutes, so "12:00".
                String timeStr = (String) CollectionsKt.getOrNull(labels, timeIndex);
                if (timeStr == null || StringsKt.isBlank(timeStr)) {
                    if (xFractions.size() == dataPoints.size()) {
                        timeStr = "";
                    } else {
                        float fraction = fractionForIndex(timeIndex);
                        int totalMin = (int) (fraction * (24 * 60));
                        int h = totalMin / 60;
                        int m = totalMin % 60;
                        timeStr = String.format("%02d:%02d", h, m);
                    }
                }
                float bpmVal = dataPoints.get(selectedIndex).floatValue();
                int bpmInt = (int) bpmVal;
                // The status wording comes from the shared zone configuration, evaluated on the
                // bpm value cut down to an int.
                String statusText = HeartRateZoneConfig.Companion.get().evaluate(bpmInt).getStatusText();
                String content = bpmInt + "bpm, " + statusText;
                // Without a time text the bubble is not drawn at all, even though the bpm text was
                // built; the canvas restore has already happened, so returning here is fine.
                if (StringsKt.isBlank(timeStr)) {
                    return;
                }
                float paddingH = ViewUtils.dpToPx(10f);
                float paddingV = ViewUtils.dpToPx(6f);
                float lineGap = ViewUtils.dpToPx(2f);
                float textWidth = labelPaint.measureText(timeStr);
                float bpmWidth = labelPaint.measureText(content);
                // The bubble is as wide as the wider of its two lines plus horizontal padding, and
                // two line heights, the gap and vertical padding tall; the corner radius is half
                // the height, which gives pill-shaped ends.
                float contentWidth = Math.max(textWidth, bpmWidth);
                Paint.FontMetrics fm = labelPaint.getFontMetrics();
                float singleLineH = fm.descent - fm.ascent;
                float labelWidth = contentWidth + paddingH * 2;
                float labelHeight = singleLineH * 2 + lineGap + paddingV * 2;
                float corner = labelHeight / 2;
                // The bubble is centred on the selected x, then kept inside the view width; a
                // bubble wider than the view is pinned to the left edge.
                float labelLeft = cx - labelWidth / 2;
                float maxLeft = this.getWidth() - labelWidth;
                float clampedLeft = RangesKt.coerceIn(
                    labelLeft,
                    0.0F,
                    maxLeft < 0f ? 0f : maxLeft
                );
                // The bubble height does not follow the selected point: it sits at the grid line
                // of the second-to-last grid value (120 by default, y = 0.2 * usableH), raised by
                // the corner radius and kept inside the view height.
                float minimumLabelTopBelowCurve = yForValue(gridValues[RangesKt.coerceIn(
                    gridValues.length - 1 - 1,
                    0,
                    gridValues.length - 1
                )], usableH) - corner;
                float maxTop = height - labelHeight;
                float labelTop = RangesKt.coerceIn(
                    minimumLabelTopBelowCurve,
                    0f,
                    maxTop < 0f ? 0f : maxTop
                );
                tooltipBounds.set(clampedLeft, labelTop, labelWidth + clampedLeft, labelHeight + labelTop);
                // The bubble is filled with the line colour, and labelPaint draws white, centred
                // text on it.
                canvas.drawRoundRect(tooltipBounds, corner, corner, dotFillPaint);
                float textCenterX = tooltipBounds.centerX();
                // Subtracting the negative ascent puts the first baseline one text ascent below
                // the top padding; the second line follows one line height plus the gap lower.
                float firstBaseline = tooltipBounds.top + paddingV - fm.ascent;
                canvas.drawText(timeStr, textCenterX, firstBaseline, labelPaint);
                canvas.drawText(content, textCenterX, singleLineH + firstBaseline + lineGap, labelPaint);
            }
        }
    }

    /**
     * Draws one dashed horizontal line per grid value, placed by yForValue, so the lines match the
     * scale the curve uses. Each line spans the full view width from paddingLeft.
     */
    private final void drawGridLines(
        Canvas canvas,
        float width,
        float paddingLeft,
        float paddingTop,
        float usableW,
        float usableH
    ) {
        float[] grid = this.gridValues;
        int count = grid.length;

        for (int i = 0; i < count; ++i) {
            float value = grid[i];
            float y = paddingTop + yForValue(value, usableH);
            canvas.drawLine(
                paddingLeft,
                y,
                paddingLeft + width,
                y,
                this.gridPaint
            );
        }
    }

    /**
     * Returns a point's horizontal position as a fraction of the width. When the x list matches
     * the data it uses the stored value; otherwise points are evenly spaced as index / lastIndex.
     * Example: with 5 points, index 2 gives 2/4 = 0.5. The lower bound of 1 on the divisor avoids
     * dividing by zero when there is a single point.
     */
    public final float fractionForIndex(int index) {
        int last = Math.max(CollectionsKt.getLastIndex(dataPoints), 1);
        return xFractions.size() == dataPoints.size()
            ? RangesKt.coerceIn((float) xFractions.get(index), 0.0F, 1.0F)
            : (float) index / (float) last;
    }

    /**
     * Rebuilds drawnPoints from the current data and size, one (x, y, index) entry per value in
     * data order; it runs on every draw, so positions follow layout changes.
     */
    private final void computePoints(
        float width,
        float height,
        float paddingLeft,
        float paddingTop
    ) {
        drawnPoints.clear();
        int index = 0;

        for (int count = dataPoints.size(); index < count; ++index) {
            float value = dataPoints.get(index);
            float fraction = fractionForIndex(index);
            float x = paddingLeft + fraction * width;
            float y = paddingTop + yForValue(value, height);
            drawnPoints.add(new Triple(x, y, index));
        }
    }

    /**
     * Builds the stroked curve and the closed fill area from the same segments. The fill starts on
     * the baseline under the first point, follows the curve and drops back to the baseline under
     * the last point. Two points give a straight segment; more points give one cubic Bezier per
     * gap.
     */
    private final void createCurvePaths(float width, float height, float paddingLeft, float paddingTop) {
        int capacity = CollectionsKt.collectionSizeOrDefault(drawnPoints, 10);
        ArrayList<Pair> srcPoints = new ArrayList<>(capacity);

        for (Triple item : drawnPoints) {
            srcPoints.add(new Pair(item.getFirst(), item.getSecond()));
        }

        linePath.reset();
        fillPath.reset();
        if (!srcPoints.isEmpty()) {
            linePath.moveTo(((Number) srcPoints.get(0).getFirst()).floatValue(), ((Number) srcPoints.get(0).getSecond()).floatValue());
            fillPath.moveTo(((Number) srcPoints.get(0).getFirst()).floatValue(), paddingTop + height);
            fillPath.lineTo(((Number) srcPoints.get(0).getFirst()).floatValue(), ((Number) srcPoints.get(0).getSecond()).floatValue());
            if (srcPoints.size() != 1) {
                if (srcPoints.size() == 2) {
                    linePath.lineTo(((Number) srcPoints.get(1).getFirst()).floatValue(), ((Number) srcPoints.get(1).getSecond()).floatValue());
                    fillPath.lineTo(((Number) srcPoints.get(1).getFirst()).floatValue(), ((Number) srcPoints.get(1).getSecond()).floatValue());
                } else {
                    // 相邻点的斜率决定贝塞尔控制点，首尾处重复端点
                    int lastIndex = CollectionsKt.getLastIndex(srcPoints);
                    int index = 0;

                    while (index < lastIndex) {
                        // Control points follow the slope between each point's neighbours, and the
                        // first and last points stand in for the missing neighbours at the ends.
                        // Example with tension 0.22: p0 (0,100), p1 (50,80), p2 (100,60) put the
                        // first control point at x = 50 + 100 * 0.22 = 72 and y = 80 - 40 * 0.22 =
                        // 71.2.
                        Pair p0 = srcPoints.get(index - 1 >= 0 ? index - 1 : 0);
                        Pair p1 = srcPoints.get(index);
                        Pair p2 = srcPoints.get(index + 1);
                        Pair p3 = srcPoints.get(Math.min(index + 2, lastIndex));
                        float control1X = ((Number) p1.getFirst()).floatValue() + (((Number) p2.getFirst()).floatValue() - ((Number) p0.getFirst()).floatValue()) * this.curveTension;
                        float control1Y = (((Number) p2.getSecond()).floatValue() - ((Number) p0.getSecond()).floatValue()) * this.curveTension + ((Number) p1.getSecond()).floatValue();
                        float control2X = ((Number) p2.getFirst()).floatValue() - (((Number) p3.getFirst()).floatValue() - ((Number) p1.getFirst()).floatValue()) * this.curveTension;
                        float control2Y = ((Number) p2.getSecond()).floatValue() - (((Number) p3.getSecond()).floatValue() - ((Number) p1.getSecond()).floatValue()) * this.curveTension;
                        this.linePath.cubicTo(control1X, control1Y, control2X, control2Y, ((Number) p2.getFirst()).floatValue(), ((Number) p2.getSecond()).floatValue());
                        this.fillPath.cubicTo(control1X, control1Y, control2X, control2Y, ((Number) p2.getFirst()).floatValue(), ((Number) p2.getSecond()).floatValue());
                        ++index;
                    }
                }

                // The fill is closed only when at least two points exist; a single point leaves
                // just an open start.
                this.fillPath.lineTo(((Number) ((Pair) CollectionsKt.last(srcPoints)).getFirst()).floatValue(), paddingTop + height);
                this.fillPath.close();
            }
        }
    }
    /**
     * Returns true so a click is always reported as handled.
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Taps toggle the point nearest the finger, and horizontal drags scrub the selection. Action
     * codes 0 to 3 are MotionEvent's down, up, move and cancel. With fewer than two points the
     * default View handling runs and no selection is made.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (dataPoints.size() < 2) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getActionMasked()) {
                // The down event is consumed so the rest of the gesture is delivered here, and the
                // drag state from any earlier gesture is reset.
                case 0:
                    downX = event.getX();
                    downY = event.getY();
                    isDragging = false;
                    isHorizontalDrag = false;
                    return true;
                case 1:
                    // A lift without a drag is a tap: a tap outside the view or outside the
                    // points' horizontal span clears the selection, and tapping the already
                    // selected point deselects it.
                    if (!isDragging) {
                        float x = event.getX();
                        float y = event.getY();
                        if (dataPoints.isEmpty()) {
                            clearSelection();
                        } else if (x < 0.0F || x > (float) getWidth() || y < 0.0F || y > (float) getHeight()) {
                            clearSelection();
                        } else if (!isWithinChart(x)) {
                            clearSelection();
                        } else {
                            int nearestIndex = findNearestIndex(x);
                            if (nearestIndex < 0) {
                                clearSelection();
                            } else {
                                selectedIndex = selectedIndex == nearestIndex ? -1 : nearestIndex;
                                invalidate();
                            }
                        }
                    } else if (isHorizontalDrag) {
                        // A horizontal drag finishes by selecting the point under the lift
                        // position.
                        updateSelection(event.getX(), event.getY());
                    }

                    // The click is reported for accessibility on every lift, whether it was a tap
                    // or a drag.
                    super.performClick();
                    return true;
                case 2:
                    float distanceX = Math.abs(event.getX() - downX);
                    float distanceY = Math.abs(event.getY() - downY);
                    // The direction is decided once, on the first move past the slop in either
                    // axis; a mostly vertical drag lets the parent take over scrolling.
                    if (!isDragging && (distanceX > (float) touchSlop || distanceY > (float) touchSlop)) {
                        isDragging = true;
                        isHorizontalDrag = distanceX > distanceY;
                        if (!isHorizontalDrag) {
                            ViewParent parent = getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }

                    // During a horizontal drag the parent is asked not to intercept on every move,
                    // and the selection follows the finger.
                    if (isDragging && isHorizontalDrag) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        updateSelection(event.getX(), event.getY());
                    }

                    return true;
                // A cancelled gesture is consumed and leaves the current selection as it is.
                case 3:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Reports whether x lies between the leftmost and rightmost point positions, computed from
     * fractionForIndex times the view width, not from drawnPoints. When all points share one x,
     * anything within the touch slop of that x counts as inside.
     */
    public final boolean isWithinChart(float x) {
        if (this.dataPoints.isEmpty()) {
            return false;
        } else {
            float width = (float) this.getWidth();
            if (width <= 0.0F) {
                return false;
            } else {
                IntRange indices = CollectionsKt.getIndices(this.dataPoints);
                ArrayList<Float> positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();

                while (iterator.hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    positions.add(this.fractionForIndex(index) * width);
                }

                float chartLeft = CollectionsKt.minOrThrow(positions);
                float chartRight = CollectionsKt.maxOrThrow(positions);
                if (chartLeft >= chartRight) {
                    return Math.abs(x - chartLeft) <= (float) this.touchSlop;
                } else {
                    return chartLeft <= x && x <= chartRight;
                }
            }
        }
    }

    /**
     * Moves the selection to the point nearest x during a drag; leaving the view or the points'
     * span clears it. The view redraws only when the index actually changes, which avoids
     * redundant redraws while the finger stays near one point.
     */
    public final void updateSelection(float x, float y) {
        if (this.dataPoints.isEmpty()) {
            this.clearSelection();
        } else if (!(x < 0.0F) && !(x > (float) this.getWidth()) && !(y < 0.0F) && !(y > (float) this.getHeight())) {
            if (!this.isWithinChart(x)) {
                this.clearSelection();
            } else {
                int nearestIndex = this.findNearestIndex(x);
                if (nearestIndex < 0) {
                    this.clearSelection();
                } else {
                    if (this.selectedIndex != nearestIndex) {
                        this.selectedIndex = nearestIndex;
                        this.invalidate();
                    }

                }
            }
        } else {
            this.clearSelection();
        }
    }

    /**
     * Redraws only when something was selected, so repeated calls cost nothing.
     */
    public final void clearSelection() {
        if (this.selectedIndex != -1) {
            this.selectedIndex = -1;
            this.invalidate();
        }
    }

    /**
     * Scans drawnPoints for the smallest horizontal distance to x, ignoring y. The strict
     * comparison gives ties to the earlier point. It returns -1 when drawnPoints is empty, which
     * is the case before the first draw with two or more points.
     */
    public final int findNearestIndex(float x) {
        int result = -1;
        float minDistance = 3.4028235E38F;
        Iterator<Triple> pointIter = drawnPoints.iterator();

        while (pointIter.hasNext()) {
            Triple item = pointIter.next();
            float pointX = ((Number) item.getFirst()).floatValue();
            int index = ((Number) item.getThird()).intValue();
            float distance = Math.abs(x - pointX);
            if (distance < minDistance) {
                minDistance = distance;
                result = index;
            }
        }

        return result;
    }

}
