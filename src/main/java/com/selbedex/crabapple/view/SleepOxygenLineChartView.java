/*
 * Draws a line chart of float values over five fixed dashed horizontal grid levels and lets the
 * user pick one point, which gets a dashed vertical line, a dot at the bottom edge and a rounded
 * two-line tooltip. setData fills the value, x-fraction and label lists and clears the selection.
 * onDraw maps each value to a y position through the piecewise scale in valueToY and to an x
 * position through getXFraction, and rebuilds hitPoints on each pass. The touch handlers look up
 * points in hitPoints through findNearestIndex, so a selection only works after a draw with two or
 * more values. selectedIndex is the state shared between touch handling and drawing, and every
 * change to it calls invalidate.
 */
package com.selbedex.crabapple.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.OxygenDataKt;

import app.ui.ViewUtils;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntProgressionIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;

import kotlin.Triple;

/**
 * 血氧趋势图（Canvas 绘制）
 *
 * 样式要点：
 * - 固定 Y 轴网格：92 / 94 / 96 / 98 / 100
 * - 网格：5 条水平虚线，94 那条使用警示色
 * - 线条：圆角端点与圆角连接
 */
public final class SleepOxygenLineChartView extends View {

    /**
     * Distance in pixels a finger must move after a down before the gesture counts as a drag;
     * isTouchOnData also uses it as the tolerance when all points share one x position.
     */
    public final int touchSlop;

    // ===== 数据 =====

    public final ArrayList dataValues;

    /**
     * Per-point horizontal positions in the range 0..1, already clamped. The list stays empty when
     * setData got a different count than values, and getXFraction then spaces the points evenly.
     */
    public final ArrayList xFractions;

    /**
     * First tooltip line for each point. It is filled only when its count matches the values, and
     * no tooltip is drawn for a point whose label is missing or empty.
     */
    public final ArrayList labels;

    /**
     * Read from the sol_yMin/sol_yMax attributes and replaced by each setData call; the vertical
     * mapping in valueToY works from gridLevels.
     */
    public float yMin, yMax;

    // ===== 触摸状态 =====

    public float touchDownX, touchDownY;

    /**
     * Set once movement passes touchSlop after a down, and cleared on every down.
     */
    public boolean isDragging;

    /**
     * Fixed at the moment the drag starts, true when x movement was larger than y movement; it
     * decides whether the parent is kept from intercepting the gesture.
     */
    public boolean isHorizontalDrag;

    // ===== 布局 =====

    public final float[] gridLevels;

    /**
     * Grid level drawn with warningGridPaint. It is compared with == against gridLevels entries,
     * so it must equal one of them exactly.
     */
    public final float baseLevel;

    // ===== 画笔 =====

    public final Paint linePaint;

    public final Paint gridPaint;

    public final Paint warningGridPaint;

    public final Paint tooltipBackgroundPaint;

    public final Paint tooltipTextPaint;

    public final Paint selectionLinePaint;

    public final Paint dotPaint;

    /**
     * Triples of (x px, y px, point index) for each value, rebuilt in onDraw only when there are
     * at least two values; touch lookups and the selection drawing read from here.
     */
    public final ArrayList hitPoints;

    /**
     * Reset and refilled on each draw.
     */
    public final Path linePath;

    public final RectF clipRect;

    /**
     * Reused on each draw to hold the tooltip bounds.
     */
    public final RectF tooltipRect;

    /**
     * Upper limit for the tooltip corner radius; the radius used is the smaller of this and half
     * the tooltip height.
     */
    public final float maxCornerRadius;

    /**
     * Also reserved at the bottom of the drawing height so the selection dot drawn at the chart
     * bottom stays inside the view.
     */
    public final float dotRadius;

    /**
     * Index into dataValues of the selected point, or -1 for none.
     */
    public int selectedIndex;

    public SleepOxygenLineChartView(Context context) {
        this(context, null, 0);
    }

    public SleepOxygenLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are assigned before the styled attributes are read because they serve as the
     * fallback values; paint colours and widths from the attributes are applied only after the
     * array is recycled.
     */
    public SleepOxygenLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataValues = new ArrayList();
        xFractions = new ArrayList();
        labels = new ArrayList();
        linePath = new Path();
        clipRect = new RectF();
        tooltipRect = new RectF();
        selectedIndex = -1;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        yMin = 92.0F;
        yMax = 100.0F;
        // Fallback for sol_lineWidth when the attribute is not set.
        float defaultLineWidth = ViewUtils.dpToPx(1.0F);
        // Must stay in ascending order: valueToY compares against the first and last entries as
        // bounds and walks adjacent pairs.
        gridLevels = new float[]{92F, 94F, 96F, 98F, 100F};
        baseLevel = 94.0F;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        warningGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        warningGridPaint.setStyle(Paint.Style.STROKE);
        tooltipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);
        tooltipBackgroundPaint.setColor(-1025208);
        tooltipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipTextPaint.setColor(-1);
        tooltipTextPaint.setTextAlign(Paint.Align.CENTER);
        tooltipTextPaint.setTextSize(ViewUtils.spToPx(9.0F));
        selectionLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionLinePaint.setStyle(Paint.Style.STROKE);
        selectionLinePaint.setColor(-4668184);
        selectionLinePaint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(-4668184);
        hitPoints = new ArrayList();
        maxCornerRadius = ViewUtils.dpToPx(40.0F);
        dotRadius = ViewUtils.dpToPx(3.5F);
        setClickable(true);

        int[] styleable = R.styleable.SleepOxygenLineChartView;
        // With null attrs, as the shorter constructors pass, every read below returns its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleable, 0, 0);
        yMin = ta.getFloat(R.styleable.SleepOxygenLineChartView_sol_yMin, yMin);
        yMax = ta.getFloat(R.styleable.SleepOxygenLineChartView_sol_yMax, yMax);
        int lineColor = ta.getColor(R.styleable.SleepOxygenLineChartView_sol_lineColor, -1025208);
        int gridColor = ta.getColor(R.styleable.SleepOxygenLineChartView_sol_gridColor, -1512459);
        int warningGridColor = ta.getColor(R.styleable.SleepOxygenLineChartView_sol_warningGridColor, -674636);
        float lineWidth = ta.getDimension(R.styleable.SleepOxygenLineChartView_sol_lineWidth, defaultLineWidth);
        ta.recycle();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        // Both grid paints get a 1dp stroke with 4dp dashes and 4dp gaps.
        applyDashedStyle(gridPaint, gridColor);
        applyDashedStyle(warningGridPaint, warningGridColor);
        // Selection line uses shorter dashes, 3dp on and 2dp off.
        selectionLinePaint.setPathEffect(
                new DashPathEffect(
                        new float[]{ViewUtils.dpToPx(3.0F), ViewUtils.dpToPx(2.0F)}, 0.0F));
    }

    /**
     * Copies the values and takes xData and labels only when their sizes equal the values' size,
     * clamping each x to [0,1]. Example: 3 values with 2 x positions leave xFractions empty, so
     * the points fall at 0, 0.5 and 1 of the width. The selection is reset because old indices may
     * not match the new data.
     */
    public final void setData(List<Float> data, List<Float> xData, List<String> labels, float yMin, float yMax) {
        dataValues.clear();
        dataValues.addAll((Collection) data);
        xFractions.clear();
        if (xData.size() == data.size()) {
            Iterable iterable = (Iterable) xData;
            Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
            for (Object item : iterable) {
                ((ArrayList) destination)
                        .add(RangesKt.coerceIn(((Number) item).floatValue(), 0.0F, 1.0F));
            }
            xFractions.addAll((List) destination);
        }
        this.labels.clear();
        if (labels.size() == data.size()) {
            this.labels.addAll((Collection) labels);
        }
        this.yMin = yMin;
        this.yMax = yMax;
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Returns a y pixel measured from the top, where the bottom grid level maps to baseHeight and
     * the top level to 0. Each gap between adjacent levels gets an equal share of the height.
     * Example with levels 92..100: 95 lies in segment i=1 (94..96) at 0.5, so ratio = (1 + 0.5) /
     * 4 = 0.375 and y = 0.625 × baseHeight. Values at or below 92 go to the bottom and values at
     * or above 100 go to the top.
     */
    public final float valueToY(float value, float baseHeight) {
        float ratio;
        if (value <= ArraysKt.first(gridLevels)) {
            ratio = 0.0F;
        } else if (value >= ArraysKt.last(gridLevels)) {
            ratio = 1.0F;
        } else {
            // 在相邻两条网格之间做分段线性映射
            float result = 1.0F;
            int i = 0;
            for (int lastIndex = gridLevels.length - 1; i < lastIndex; ++i) {
                float level = gridLevels[i];
                float nextLevel = gridLevels[i + 1];
                if (value <= nextLevel) {
                    float segmentRatio = (value - level) / (nextLevel - level);
                    result = (i + segmentRatio) / (float) (gridLevels.length - 1);
                    break;
                }
            }
            ratio = result;
        }
        return (1.0F - ratio) * baseHeight + 0.0F;
    }

    /**
     * Uses the stored fraction when one exists for the index; otherwise it spaces the points
     * evenly as index / lastIndex. Example: 5 values at index 2 give 2/4 = 0.5. With a single
     * value the denominator is forced to 1, so that value sits at 0.
     */
    public final float getXFraction(int index) {
        int lastIndex = CollectionsKt.getLastIndex(dataValues);
        int denom = lastIndex < 1 ? 1 : lastIndex;
        Float f = (Float) CollectionsKt.getOrNull(xFractions, index);
        return f != null ? RangesKt.coerceIn(f.floatValue(), 0.0F, 1.0F) : (float) index / denom;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float width = (float) getWidth();
        // Keeps a band of one dot radius below the chart so the selection dot drawn at chartHeight
        // is not cut off.
        float height = (float) getHeight() - getSelectionDotOuterRadius();
        float leftPadding = 0.0F;
        float topPadding = 0.0F;
        float chartWidth = width - 0.0F;
        float chartHeight = height - 0.0F;

        RectF clipRect = this.clipRect;
        // The clip covers the full view height, including the band reserved for the dot.
        clipRect.set(0.0F, 0.0F, width, (float) getHeight());
        canvas.save();
        canvas.clipRect(clipRect);

        // grid
        for (float level : gridLevels) {
            float y = valueToY(level, chartHeight);
            float x1 = leftPadding;
            float x2 = leftPadding + width;
            // Exact float comparison; only a grid level equal to baseLevel gets the warning paint.
            Paint linePaint = (level == baseLevel) ? this.warningGridPaint : this.gridPaint;
            canvas.drawLine(x1, y, x2, y, linePaint);
        }

        int rawHitPointX = dataValues.size();
        int count = 2;
        ArrayList hitPointsRef = this.hitPoints;
        // The line, the hit points and the selection line are drawn only with at least two values.
        if (rawHitPointX >= count) {
            hitPointsRef.clear();
            int i = 0;

            for (Object dvRaw : dataValues) {
                int hi = i++;
                // Guards against the index counter wrapping past Integer.MAX_VALUE.
                if (hi < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                float dv = ((Number) dvRaw).floatValue();
                float frac = getXFraction(hi);
                float px = leftPadding + frac * chartWidth;
                float py = valueToY(dv, chartHeight);
                hitPointsRef.add(new Triple(px, py, hi));
            }

            this.linePath.reset();

            i = 0;

            // A second pass recomputes the same coordinates to build the path: the first point
            // starts it with moveTo and each later point extends it with a straight segment.
            for (Object dv1 : this.dataValues) {
                int hi = i++;
                if (hi < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                float dv1f = ((Number) dv1).floatValue();
                float frac = getXFraction(hi);
                float px1 = leftPadding + frac * chartWidth;
                float py1 = valueToY(dv1f, chartHeight);
                if (hi == 0) {
                    this.linePath.moveTo(px1, py1);
                } else {
                    this.linePath.lineTo(px1, py1);
                }
            }

            canvas.drawPath(this.linePath, linePaint);

            int dataSize = dataValues.size();
            int selIdx = selectedIndex;

            boolean hasSel = false;

            // A selection is only drawn when the index lies within the current data.
            if (selIdx >= 0 && selIdx < dataSize) {
                hasSel = true;
            }

            if (hasSel) {
                Iterator<Triple> iter = this.hitPoints.iterator();
                Triple selLinePoint;

                while (true) {
                    if (!iter.hasNext()) {
                        selLinePoint = null;
                        break;
                    }

                    Triple hp = iter.next();
                    if (((Number) hp.getThird()).intValue() == selectedIndex) {
                        selLinePoint = hp;
                        break;
                    }
                }

                if (selLinePoint != null) {
                    float xpx = ((Number) selLinePoint.getFirst()).floatValue();
                    // Vertical selection line running from the top of the view down to the chart
                    // bottom at the selected x.
                    canvas.drawLine(xpx, 0.0F, xpx, chartHeight - 0.0F, selectionLinePaint);
                }
            }
        }

        // The dot and the tooltip are drawn after the clip is restored.
        canvas.restore();
        int dataSizeLater = dataValues.size();
        int selIdxLater = selectedIndex;

        if (selIdxLater >= 0 && selIdxLater < dataSizeLater) {
            Iterator<Triple> iter = hitPointsRef.iterator();
            Triple point;

            while (true) {
                if (!iter.hasNext()) {
                    point = null;
                    break;
                }

                Triple p = iter.next();
                if (((Number) p.getThird()).intValue() == selectedIndex) {
                    point = p;
                    break;
                }
            }

            // dot
            if (point != null) {
                float px = ((Number) point.getFirst()).floatValue();
                // The dot sits on the chart's bottom edge at the selected x, not on the line
                // itself.
                canvas.drawCircle(px, chartHeight - 0.0F, dotRadius, dotPaint);
            }

            // tooltip
            Triple hitPoint = null;
            for (Object o : hitPointsRef) {
                Triple hp = (Triple) o;
                if (((Number) hp.getThird()).intValue() == selectedIndex) {
                    hitPoint = hp;
                    break;
                }
            }
            if (hitPoint == null) return;

            float px2 = ((Number) hitPoint.getFirst()).floatValue();
            // A missing label becomes empty, and an empty label ends the draw before any tooltip
            // is shown.
            String label = (String) CollectionsKt.getOrNull(labels, this.selectedIndex);
            if (label == null) label = "";
            float v = ((Number) dataValues.get(this.selectedIndex)).floatValue();
            String zoneLabel = OxygenDataKt.evaluateOxygenZone(v).getLabel();
            // Second tooltip line: the value with one decimal, formatted in the default locale,
            // followed by the zone label, e.g. 96.4 gives "96.4%, " followed by that label.
            String content = String.format("%.1f%%, %s", new Object[]{v, zoneLabel});
            if (label.length() == 0) return;
            float padX = ViewUtils.dpToPx(10.0F);
            float padY = ViewUtils.dpToPx(6.0F);
            float gap = ViewUtils.dpToPx(2.0F);
            float maxTextW = Math.max(tooltipTextPaint.measureText(label), tooltipTextPaint.measureText(content));
            Paint.FontMetrics fm = tooltipTextPaint.getFontMetrics();
            float lineH = fm.descent - fm.ascent;
            float w = maxTextW + padX * 2f;
            // Height fits two text lines, the gap between them and vertical padding on both sides;
            // half of it gives a pill shape unless maxCornerRadius is smaller.
            float h = lineH * 2f + gap + padY * 2f;
            float radius = h / 2f;
            float maxRadius = radius;
            float r = Math.min(maxCornerRadius, maxRadius);
            // Centres the tooltip on the selected x and keeps it inside the chart width; if the
            // chart is narrower than the tooltip, it is pinned to the left.
            float tx = RangesKt.coerceIn(px2 - w / 2f, leftPadding, Math.max(leftPadding, leftPadding + chartWidth - w));
            // Anchors the tooltip to the second-highest grid level: its top sits one radius above
            // that line and is then clamped to the range 0..(view height − h).
            int tooltipLevelIndex = gridLevels.length - 1 - 1;
            float topY = valueToY(gridLevels[RangesKt.coerceIn(tooltipLevelIndex, 0, gridLevels.length - 1)], chartHeight) - radius;
            float maxTop = (float) getHeight() - h;
            float ty = RangesKt.coerceIn(topY, topPadding, maxTop < topPadding ? topPadding : maxTop);
            tooltipRect.set(tx, ty, tx + w, ty + h);
            canvas.drawRoundRect(tooltipRect, r, r, tooltipBackgroundPaint);
            float cx = tooltipRect.centerX();
            // Subtracting the ascent, which is negative, turns the top of the padded area into the
            // first line's baseline.
            float textTop = tooltipRect.top + padY - fm.ascent;
            canvas.drawText(label, cx, textTop, tooltipTextPaint);
            canvas.drawText(content, cx, textTop + lineH + gap, tooltipTextPaint);
        }
    }

    /**
     * Always reports the click as handled.
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        ArrayList chartDataPoints = dataValues;
        if (chartDataPoints.size() < 2) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getActionMasked()) {
                case 0:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    isDragging = false;
                    isHorizontalDrag = false;
                    return true;
                case 1:
                    // A tap selects the point nearest in x, or clears the selection when the same
                    // point is tapped again, when the tap is outside the view, or when it is
                    // outside the x range of the data.
                    if (!isDragging) {
                        float upX = event.getX();
                        float upY = event.getY();
                        if (chartDataPoints.isEmpty()) {
                            this.clearSelection();
                        } else if (!(upX < 0.0F) && !(upX > (float) this.getWidth()) &&
                                !(upY < 0.0F) && !(upY > (float) this.getHeight())) {
                            if (!this.isTouchOnData(upX)) {
                                this.clearSelection();
                            } else {
                                int nearestIndex = this.findNearestIndex(upX);
                                if (nearestIndex < 0) {
                                    this.clearSelection();
                                } else {
                                    boolean isSelectedSamePoint =
                                            (this.selectedIndex == nearestIndex);
                                    this.selectedIndex = (isSelectedSamePoint ? -1 : nearestIndex);
                                    this.invalidate();
                                }
                            }
                        } else {
                            this.clearSelection();
                        }
                    } else if (this.isHorizontalDrag) {
                        this.updateSelection(event.getX(), event.getY());
                    }
                    // Runs the click path on every up, including after drags.
                    super.performClick();
                    return true;
                case 2:
                    float dx = Math.abs(event.getX() - this.touchDownX);
                    float dy = Math.abs(event.getY() - this.touchDownY);
                    // Drag direction is decided only once per gesture, on the first move beyond
                    // touchSlop on either axis.
                    if (!this.isDragging && (dx > (float) this.touchSlop || dy > (float) this.touchSlop)) {
                        this.isDragging = true;
                        this.isHorizontalDrag = (dx > dy);
                        if (!this.isHorizontalDrag) {
                            ViewParent parent = this.getParent();
                            if (parent != null) {
                                // A vertical drag lets the parent take the gesture, for example to
                                // scroll.
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }

                    if (this.isDragging && this.isHorizontalDrag) {
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            // During a horizontal drag the parent is asked on every move not to
                            // intercept, and the selection follows the finger.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        this.updateSelection(event.getX(), event.getY());
                    }

                    return true;
                case 3:
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Unlike a tap, it never toggles. It moves the selection to the nearest point and clears it
     * when the position is outside the view or outside the data's x range, calling invalidate only
     * when the index changes.
     */
    public final void updateSelection(float x, float y) {
        ArrayList chartDataPoints = dataValues;
        if (chartDataPoints.isEmpty()) {
            clearSelection();
        } else if (!(x < 0F) && !(x > getWidth()) && !(y < 0F) && !(y > getHeight())) {
            if (!isTouchOnData(x)) {
                clearSelection();
            } else {
                int nearestIndex = findNearestIndex(x);
                if (nearestIndex < 0) {
                    clearSelection();
                } else if (selectedIndex != nearestIndex) {
                    selectedIndex = nearestIndex;
                    invalidate();
                }
            }
        } else clearSelection();
    }

    /**
     * Calls invalidate only when a selection existed.
     */
    public final void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Compares x distance only, so the y position of the finger is ignored. On equal distances the
     * earlier point wins, and with no hit points the result is -1.
     */
    public final int findNearestIndex(float touchedX) {
        int nearestIndex = -1;
        float minDiff = 3.4028235E38f;
        for (Object boxedItem : hitPoints) {
            Triple item = (Triple) boxedItem;
            float px = ((Number) item.getFirst()).floatValue();
            int index = ((Number) item.getThird()).intValue();
            float diff = Math.abs(touchedX - px);
            if (diff < minDiff) {
                minDiff = diff;
                nearestIndex = index;
            }
        }
        return nearestIndex;
    }

    /**
     * Tests whether touchedX lies between the leftmost and rightmost point positions, computed
     * from the full view width as onDraw does. Example: fractions from 0.1 to 0.9 on a 1000px
     * width accept x from 100 to 900. When every point shares one x, it accepts touches within
     * touchSlop of it.
     */
    public final boolean isTouchOnData(float touchedX) {
        ArrayList chartDataPoints = dataValues;
        boolean pointsAreEmpty = chartDataPoints.isEmpty();
        if (pointsAreEmpty) {
            return false;
        } else {
            float chartWidth = (float) getWidth();
            if (chartWidth <= 0.0F) return false;
            IntRange indices = CollectionsKt.getIndices(chartDataPoints);
            ArrayList pointXs = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                pointXs.add(getXFraction(((IntIterator) iterator).nextInt()) * chartWidth);
            }
            float minX = CollectionsKt.minOrThrow((Iterable<Float>) pointXs);
            float maxX = CollectionsKt.maxOrThrow((Iterable<Float>) pointXs);
            // 所有点重合时，按触摸阈值判断是否靠近该点
            return minX >= maxX
                    ? Math.abs(touchedX - minX) <= (float) this.touchSlop
                    : minX <= touchedX && touchedX <= maxX;
        }
    }

    /**
     * The reserved bottom band equals the dot radius.
     */
    private float getSelectionDotOuterRadius() {
        return dotRadius;
    }

    /**
     * Sets the colour, a 1dp stroke and 4dp dashes with 4dp gaps on the given paint.
     */
    public static void applyDashedStyle(Paint paint, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        float dashLength = ViewUtils.dpToPx(4.0F);
        float dashGap = ViewUtils.dpToPx(4.0F);
        paint.setPathEffect(new DashPathEffect(new float[] { dashLength, dashGap }, 0.0F));
    }

    /**
     * Passes empty lists for all three inputs. Their sizes match at zero, so values, x positions
     * and labels all end up empty, the range goes back to 92–100 and the selection is cleared.
     */
    public static void loadEmptyData(SleepOxygenLineChartView view) {
        List emptyList = EmptyList.INSTANCE;
        view.setData(emptyList, emptyList, emptyList, 92.0F, 100.0F);
    }
}
