/*
 * Draws oxygen readings as a smoothed line over a dashed grid, and lets the user pick a reading by
 * tapping or by dragging sideways. setData stores the values and optional x positions. onDraw maps
 * them to pixels, rebuilds the curve points and the per-index hit targets, and draws the curve.
 * When a reading is selected it also draws a dashed marker, a dot on the bottom edge and a tooltip
 * with the time and value. Touch handling reads the hit targets built by the last draw, so a touch
 * can only select something after the chart has been drawn with at least two values. Vertical
 * placement follows the gridValues levels.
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

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.Triple;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;


import ui.animation.FloatFieldComparator;

public final class OxygenLineChartView extends View {
    public float yMin;
    public float yMax;
    /**
     * Ascending grid levels. mapValueToY spreads them evenly over the plot height, and the tooltip
     * anchors to the second-to-last one. The array must hold at least one entry, because its first
     * and last entries are read directly.
     */
    public final float[] gridValues;
    /**
     * Share of the neighbouring points' span used to offset each Bézier control point. A value of
     * 0 puts each control point on its segment end, which gives straight segments.
     */
    public final float curveTension;
    public final Paint linePaint;
    public final Paint gridPaint;
    public final Paint tooltipBackgroundPaint;
    public final Paint tooltipTextPaint;
    public final Paint selectionLinePaint;
    public final Paint selectionDotPaint;
    /**
     * Radius of the selection dot. The same amount is kept free below the plot.
     */
    public final float selectionDotRadius;
    public final float cornerRadius;
    /**
     * Scaled touch slop in pixels from ViewConfiguration. It separates taps from drags, and it
     * widens the hit range when all points share one x.
     */
    public final int touchSlop;
    /**
     * Set once a gesture moves past the slop. isHorizontalDrag fixes the drag direction at that
     * moment, and both flags are reset on each DOWN.
     */
    public boolean isDragging;
    public boolean isHorizontalDrag;
    public float downX;
    public float downY;
    /**
     * Readings in the caller's order; a reading's position in this list is its selection index.
     */
    public final ArrayList values;
    /**
     * Either empty or holding one clamped fraction per value, as setData enforces.
     */
    public final ArrayList xFractions;
    /**
     * Pixel positions in the order FloatFieldComparator gives; used only to build the path.
     */
    public final ArrayList points;
    /**
     * One Triple of (x, y, index) per value, in the original order. It is rebuilt on each draw
     * that has two or more values, and both the touch lookups and the selection drawing read it.
     */
    public final ArrayList hitTargets;
    public final Path linePath;
    public final RectF clipRect;
    public final RectF tooltipRect;
    /**
     * -1 means nothing is selected; any other value is an index into values.
     */
    public int selectedIndex;
    /**
     * Number of vertical grid lines minus one. It can be set through oxl_xGridDivisions.
     */
    public int xGridDivisions;

    /**
     * Height kept free under the plot so the selection dot, centred on plotBottom, fits inside the
     * view.
     */
    private final float getSelectionDotOuterRadius() {
        return this.selectionDotRadius;
    }

    public final void clearSelection() {
        // Only invalidates when a selection existed, so repeated clears do not trigger redraws.
        if (this.selectedIndex != -1) {
            this.selectedIndex = -1;
            this.invalidate();
        }
    }

    public final int findNearestIndex(float x) {
        // Linear scan over hitTargets that compares x only, so a point at any height can be
        // picked. The comparison is strict, so a tie keeps the earlier target. The result is -1
        // while no draw has filled hitTargets. Example: with targets at x 0, 50 and 100 and x =
        // 70, the distances are 70, 20 and 30, so index 1 wins.
        int nearest = -1;
        float minDistance = Float.MAX_VALUE;
        Iterator iterator = this.hitTargets.iterator();

        while(iterator.hasNext()) {
            Triple hit = (Triple)iterator.next();
            float hitX = ((Number)hit.getFirst()).floatValue();
            int hitIndex = ((Number)hit.getThird()).intValue();
            float distance = Math.abs(x - hitX);
            if (distance < minDistance) {
                nearest = hitIndex;
                minDistance = distance;
            }
        }

        return nearest;
    }

    public final boolean isTouchInRange(float x) {
        // True when x lies between the leftmost and rightmost data x in pixels. These come from
        // getXFraction times the view width, not from hitTargets. Example: fractions 0.25 and 0.75
        // on a 400 px view give 100..300, so x = 50 is out. Returns false when there is no data or
        // the view has no width yet.
        if (this.values.isEmpty()) {
            return false;
        } else {
            float width = (float)this.getWidth();
            if (width <= 0.0F) {
                return false;
            } else {
                IntRange indices = CollectionsKt.getIndices(this.values);
                ArrayList positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();

                while(iterator.hasNext()) {
                    int i = ((IntIterator)iterator).nextInt();
                    positions.add(this.getXFraction(i) * width);
                }

                float minX = CollectionsKt.minOrThrow((Iterable<Float>) positions);
                float maxX = CollectionsKt.maxOrThrow((Iterable<Float>) positions);
                // When every point shares one x, touches within the touch slop of it still count.
                return minX >= maxX ? Math.abs(x - minX) <= (float)this.touchSlop : minX <= x && x <= maxX;
            }
        }
    }

    public final void updateSelection(float x, float y) {
        // Selection while dragging. It clears the selection when there is no data, when the point
        // is outside the view or outside the data's x span, or when no hit target exists.
        // Otherwise it selects the nearest index. Unlike a tap in onTouchEvent it never toggles,
        // and it only invalidates when the index changes.
        if (this.values.isEmpty()) {
            this.clearSelection();
        } else if (!(x < 0.0F) && !(x > (float)this.getWidth()) && !(y < 0.0F) && !(y > (float)this.getHeight())) {
            if (!this.isTouchInRange(x)) {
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

    public final void setData(List<Float> data, List<Float> xData, float yMin, float yMax) {
        // Replaces the data and drops any selection; values receives a copy of data's elements.
        // xData is kept, clamped to 0..1, only when its size matches data; otherwise getXFraction
        // spaces the points evenly. Example: three values with two x entries fall back to
        // fractions 0, 0.5 and 1. yMin and yMax are stored as given.
        this.values.clear();
        this.values.addAll((Collection)data);
        this.xFractions.clear();
        if (xData.size() == data.size()) {
            ArrayList clamped = new ArrayList(CollectionsKt.collectionSizeOrDefault(xData, 10));
            Iterator iterator = xData.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                float v = ((Number)item).floatValue();
                clamped.add(RangesKt.coerceIn(v, 0.0F, 1.0F));
            }

            this.xFractions.addAll(clamped);
        }

        this.yMin = yMin;
        this.yMax = yMax;
        this.selectedIndex = -1;
        this.invalidate();
    }

    // Maps a value piecewise linearly between the grid levels, so each grid band gets the same height.
    public final float mapValueToY(float value, float plotHeight) {
        // Returns y measured down from the top of the plot. Values at or below the first level map
        // to plotHeight, and values at or above the last level map to 0. Example with levels 92 to
        // 100 in steps of 2: 95 falls in segment 1 (94..96) with a local ratio of 0.5, so ratio =
        // 1.5 / 4 = 0.375 and y = 0.625 * plotHeight.
        float ratio;
        if (value <= ArraysKt.first(this.gridValues)) {
            ratio = 0.0F;
        } else if (value >= ArraysKt.last(this.gridValues)) {
            ratio = 1.0F;
        } else {
            int lastIndex = this.gridValues.length - 1;

            for(int segmentIndex = 0; segmentIndex < lastIndex; ++segmentIndex) {
                float segmentStart = this.gridValues[segmentIndex];
                float segmentEnd = this.gridValues[segmentIndex + 1];
                if (value <= segmentEnd) {
                    float localRatio = (value - segmentStart) / (segmentEnd - segmentStart);
                    ratio = (float)segmentIndex + localRatio;
                    ratio /= (float)lastIndex;
                    return (1.0F - ratio) * plotHeight + 0.0F;
                }
            }

            ratio = 1.0F;
        }

        return (1.0F - ratio) * plotHeight + 0.0F;
    }

    public final float getXFraction(int index) {
        // Uses the stored fraction when one exists for index, otherwise index / lastIndex, which
        // spreads the points evenly from 0 to 1. The denominator is at least 1, so a single value
        // sits at 0 instead of dividing by zero. Example: with five values, index 2 gives 2 / 4 =
        // 0.5.
        int lastIndex = CollectionsKt.getLastIndex(this.values);
        int denominator = lastIndex >= 1 ? lastIndex : 1;
        Float fraction = (Float)CollectionsKt.getOrNull(this.xFractions, index);
        return fraction != null ? RangesKt.coerceIn(fraction.floatValue(), 0.0F, 1.0F) : (float)index / (float)denominator;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has a size.
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            float leftPadding = 0.0F;
            float rightPadding = 0.0F;
            float topPadding = 0.0F;
            float bottomPadding = 0.0F;
            float plotRight = (float)this.getWidth() - rightPadding;
            // The bottom is raised by the dot radius so the dot drawn at plotBottom stays inside
            // the view. All paddings are zero, so the plot otherwise fills the view.
            float plotBottom = (float)this.getHeight() - bottomPadding - this.getSelectionDotOuterRadius();
            float plotLeft = leftPadding;
            float plotTop = topPadding;
            float plotWidth = plotRight - leftPadding;
            float plotHeight = plotBottom - topPadding;
            this.clipRect.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
            // This save is matched by a restore on the short-data path, and again before the dot
            // and tooltip, which are drawn after the clip is released.
            canvas.save();
            canvas.clipRect(this.clipRect);
            float[] gridLevels = this.gridValues;
            int gridCount = gridLevels.length;

            // One horizontal line per grid level, placed with the same mapping as the data.
            for(int i = 0; i < gridCount; ++i) {
                float value = gridLevels[i];
                float y = this.mapValueToY(value, plotHeight);
                canvas.drawLine(plotLeft, y, plotRight, y, this.gridPaint);
            }

            int grids = this.xGridDivisions;
            // Draws grids + 1 vertical lines from the left edge to the right edge. With the
            // default of 6 they sit at 0, 1/6 and so on up to 6/6 of the plot width. A negative
            // count draws none.
            if (grids >= 0) {
                int column = 0;

                while(true) {
                    float sx = plotLeft + (float)column * plotWidth / (float)grids;
                    canvas.drawLine(sx, plotTop, sx, plotBottom, this.gridPaint);
                    if (column == grids) {
                        break;
                    }

                    ++column;
                }
            }

            ArrayList list = this.values;
            // With fewer than two values only the grid is drawn, and points and hitTargets are not
            // rebuilt.
            if (list.size() < 2) {
                canvas.restore();
            } else {
                this.points.clear();
                this.hitTargets.clear();
                ArrayList samples = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                int counter = 0;
                Iterator valueIterator = list.iterator();

                while(valueIterator.hasNext()) {
                    Object item = valueIterator.next();
                    int sampleIndex = counter++;
                    // The counter turns negative only after Integer.MAX_VALUE elements, and the
                    // helper then throws.
                    if (sampleIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    float value = ((Number)item).floatValue();
                    // Each sample is (original index, x fraction, value).
                    samples.add(new Triple(sampleIndex, this.getXFraction(sampleIndex), value));
                }

                // The points take the order FloatFieldComparator gives them, and the path joins
                // them in that order.
                Iterator sortedIterator = ((Iterable)CollectionsKt.sortedWith(samples, new FloatFieldComparator<>())).iterator();

                while(sortedIterator.hasNext()) {
                    Triple sample = (Triple)sortedIterator.next();
                    float xFraction = ((Number)sample.getSecond()).floatValue();
                    float yValue = ((Number)sample.getThird()).floatValue();
                    float y = this.mapValueToY(yValue, plotHeight);
                    float sx = plotLeft + xFraction * plotWidth;
                    this.points.add(new Pair(sx, y));
                }

                counter = 0;
                valueIterator = list.iterator();

                // hitTargets keep the original index order, so a selection maps straight back to
                // values and to the tooltip text.
                while(valueIterator.hasNext()) {
                    Object item = valueIterator.next();
                    int targetIndex = counter++;
                    if (targetIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    float value = ((Number)item).floatValue();
                    float sx = plotLeft + this.getXFraction(targetIndex) * plotWidth;
                    float sy = this.mapValueToY(value, plotHeight);
                    this.hitTargets.add(new Triple(sx, sy, targetIndex));
                }

                // The path is rebuilt from scratch on every draw.
                this.linePath.reset();
                if (!this.points.isEmpty()) {
                    this.linePath.moveTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(0)).getSecond()).floatValue());
                    if (this.points.size() != 1) {
                        // Exactly two points are joined by a straight line; three or more use
                        // cubic segments.
                        if (this.points.size() == 2) {
                            this.linePath.lineTo(((Number)((Pair)this.points.get(1)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(1)).getSecond()).floatValue());
                        } else {
                            int lastIndex = CollectionsKt.getLastIndex(this.points);

                            // Smooth curve: control points follow the neighbours' direction, scaled by curveTension.
                            for(int index = 0; index < lastIndex; ++index) {
                                // At the ends the missing neighbour is replaced by the endpoint
                                // itself: p0 equals p1 for the first segment, and p3 equals p2 for
                                // the last.
                                int prevIndex = index - 1;
                                Pair p0 = (Pair)this.points.get(prevIndex >= 0 ? prevIndex : 0);
                                Pair p1 = (Pair)this.points.get(index);
                                Pair p2 = (Pair)this.points.get(index + 1);
                                int nextOfNodeIndex = index + 2;
                                Pair p3 = (Pair)this.points.get(nextOfNodeIndex <= CollectionsKt.getLastIndex(this.points) ? nextOfNodeIndex : CollectionsKt.getLastIndex(this.points));
                                // c1 = p1 + (p2 - p0) * tension and c2 = p2 - (p3 - p1) * tension.
                                // Example with x at 0, 100 and 200 and a tension of 0.23, first
                                // segment: p0 = p1 = 0, so c1x = 0 + 100 * 0.23 = 23 and c2x = 100
                                // - 200 * 0.23 = 54.
                                float c1x = ((Number)p1.getFirst()).floatValue() + (((Number)p2.getFirst()).floatValue() - ((Number)p0.getFirst()).floatValue()) * this.curveTension;
                                float c1y = ((Number)p1.getSecond()).floatValue() + (((Number)p2.getSecond()).floatValue() - ((Number)p0.getSecond()).floatValue()) * this.curveTension;
                                float c2x = ((Number)p2.getFirst()).floatValue() - (((Number)p3.getFirst()).floatValue() - ((Number)p1.getFirst()).floatValue()) * this.curveTension;
                                float c2y = ((Number)p2.getSecond()).floatValue() - (((Number)p3.getSecond()).floatValue() - ((Number)p1.getSecond()).floatValue()) * this.curveTension;
                                float endX = ((Number)p2.getFirst()).floatValue();
                                float endY = ((Number)p2.getSecond()).floatValue();
                                this.linePath.cubicTo(c1x, c1y, c2x, c2y, endX, endY);
                            }
                        }
                    }
                }

                canvas.drawPath(this.linePath, this.linePaint);
                // Dashed vertical marker at the selected x. It spans the plot height and is drawn
                // inside the clip.
                if (this.selectedIndex >= 0 && this.selectedIndex < list.size()) {
                    Triple target = null;
                    Iterator targetIterator = this.hitTargets.iterator();

                    while(targetIterator.hasNext()) {
                        Triple candidate = (Triple)targetIterator.next();
                        if (((Number)candidate.getThird()).intValue() == this.selectedIndex) {
                            target = candidate;
                            break;
                        }
                    }

                    if (target != null) {
                        float sx = ((Number)target.getFirst()).floatValue();
                        canvas.drawLine(sx, plotTop, sx, plotBottom, this.selectionLinePaint);
                    }
                }

                canvas.restore();
                // Drawn after restore: first the dot on the plot's bottom edge at the selected x,
                // then the tooltip.
                if (this.selectedIndex >= 0 && this.selectedIndex < list.size()) {
                    Triple target = null;
                    Iterator targetIterator = this.hitTargets.iterator();

                    while(targetIterator.hasNext()) {
                        Triple candidate = (Triple)targetIterator.next();
                        if (((Number)candidate.getThird()).intValue() == this.selectedIndex) {
                            target = candidate;
                            break;
                        }
                    }

                    if (target != null) {
                        float cx = ((Number)target.getFirst()).floatValue();
                        float cy = plotBottom;
                        canvas.drawCircle(cx, cy, this.selectionDotRadius, this.selectionDotPaint);
                    }

                    Triple selectedTarget = null;
                    targetIterator = this.hitTargets.iterator();

                    while(targetIterator.hasNext()) {
                        Triple candidate = (Triple)targetIterator.next();
                        if (((Number)candidate.getThird()).intValue() == this.selectedIndex) {
                            selectedTarget = candidate;
                            break;
                        }
                    }

                    if (selectedTarget == null) {
                        return;
                    }

                    float selectedX = ((Number)selectedTarget.getFirst()).floatValue();
                    // The x fraction spans one day, expressed in minutes.
                    int totalMinutes = (int)(this.getXFraction(this.selectedIndex) * (float)1440);
                    // Example: a fraction of 0.5 gives 720 minutes, shown as 12:00. A fraction of
                    // 1.0 gives 1440 minutes, shown as 24:00.
                    int selectedHour = totalMinutes / 60;
                    int selectedMinute = totalMinutes % 60;
                    Object[] formatArgs = new Object[]{selectedHour, selectedMinute};
                    String selectedTimeText = String.format("%02d:%02d", formatArgs);
                    float selectedValue = ((Number)list.get(this.selectedIndex)).floatValue();
                    // The status label is whatever evaluateOxygenZone returns for the selected
                    // reading.
                    String selectedStatus = OxygenDataKt.evaluateOxygenZone(selectedValue).getLabel();
                    formatArgs = new Object[]{selectedValue, selectedStatus};
                    // String.format uses the default locale, so the decimal separator follows it.
                    String selectedValueText = String.format("%.1f%%, %s", formatArgs);
                    float tooltipPaddingX = ViewUtils.dpToPx(10.0F);
                    float tooltipPaddingY = ViewUtils.dpToPx(6.0F);
                    float tooltipLineGap = ViewUtils.dpToPx(2.0F);
                    float tooltipContentWidth = Math.max(this.tooltipTextPaint.measureText(selectedTimeText), this.tooltipTextPaint.measureText(selectedValueText));
                    Paint.FontMetrics metrics = this.tooltipTextPaint.getFontMetrics();
                    float tooltipLineHeight = metrics.descent - metrics.ascent;
                    // The width fits the wider of the two lines plus horizontal padding. The
                    // height holds two text lines, the gap between them and vertical padding.
                    float tooltipWidth = tooltipContentWidth + tooltipPaddingX * (float)2;
                    float tooltipHeight = tooltipPaddingY * (float)2 + (tooltipLineHeight * (float)2 + tooltipLineGap);
                    float pointerRadius = tooltipHeight / (float)2;
                    // Capping the corner radius at half the tooltip height means that, whenever
                    // half the height is below 40 dp, the ends are fully round.
                    float tooltipCornerRadius = Math.min(this.cornerRadius, pointerRadius);
                    // Centred on the selected x, then clamped to stay inside the view. The upper
                    // bound is floored at 0, so a tooltip wider than the view is pinned to the
                    // left edge.
                    float anchorLeft = RangesKt.coerceIn(selectedX - tooltipWidth / (float)2, 0.0F, Math.max(0.0F, (float)this.getWidth() - tooltipWidth));
                    // The tooltip is centred on the second-highest grid line.
                    int highestNoEntryIndex = RangesKt.coerceIn(this.gridValues.length - 1 - 1, 0, this.gridValues.length - 1);
                    // With the default levels this is the 98 line. coerceIn on the index keeps a
                    // single-level array at index 0.
                    float anchorY = this.mapValueToY(this.gridValues[highestNoEntryIndex], plotHeight);
                    float anchorTop = anchorY - pointerRadius;
                    float maxTop = (float)this.getHeight() - tooltipHeight;
                    // Clamped into the view vertically. The upper bound is floored at 0 for a
                    // tooltip taller than the view.
                    float tooltipTop = RangesKt.coerceIn(anchorTop, 0.0F, maxTop < 0.0F ? 0.0F : maxTop);
                    this.tooltipRect.set(anchorLeft, tooltipTop, anchorLeft + tooltipWidth, tooltipTop + tooltipHeight);
                    canvas.drawRoundRect(this.tooltipRect, tooltipCornerRadius, tooltipCornerRadius, this.tooltipBackgroundPaint);
                    float centerX = this.tooltipRect.centerX();
                    float textTop = this.tooltipRect.top + tooltipPaddingY;
                    // ascent is negative, so subtracting it puts the first baseline one ascent
                    // below the padded top. The paint's CENTER alignment centres each line on
                    // centerX.
                    float baselineFirst = textTop - metrics.ascent;
                    canvas.drawText(selectedTimeText, centerX, baselineFirst, this.tooltipTextPaint);
                    float baselineSecond = baselineFirst + tooltipLineHeight + tooltipLineGap;
                    canvas.drawText(selectedValueText, centerX, baselineSecond, this.tooltipTextPaint);
                }
            }
        }
    }

    @Override
    public final boolean performClick() {
        // super runs the click listener and the accessibility event, and the method always reports
        // the click as handled.
        super.performClick();
        return true;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        // With fewer than two values, touches go to the default View handling. The action codes 0
        // to 3 below are DOWN, UP, MOVE and CANCEL.
        if (this.values.size() < 2) {
            return super.onTouchEvent(event);
        } else {
            float x;
            switch(event.getActionMasked()) {
                case 0:
                    // Returning true on DOWN keeps the rest of the gesture coming to this view.
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.isDragging = false;
                    this.isHorizontalDrag = false;
                    return true;
                case 1:
                    // A tap runs the same checks as updateSelection but toggles, so tapping the
                    // selected point clears it.
                    if (!this.isDragging) {
                        x = event.getX();
                        float y = event.getY();
                        if (this.values.isEmpty()) {
                            this.clearSelection();
                        } else if (!(x < 0.0F) && !(x > (float)this.getWidth()) && !(y < 0.0F) && !(y > (float)this.getHeight())) {
                            if (!this.isTouchInRange(x)) {
                                this.clearSelection();
                            } else {
                                int nearestIndex = this.findNearestIndex(x);
                                if (nearestIndex < 0) {
                                    this.clearSelection();
                                } else {
                                    // Tapping the selected point again deselects it.
                                    this.selectedIndex = this.selectedIndex == nearestIndex ? -1 : nearestIndex;
                                    this.invalidate();
                                }
                            }
                        } else {
                            this.clearSelection();
                        }
                    } else if (this.isHorizontalDrag) {
                        this.updateSelection(event.getX(), event.getY());
                    }

                    // performClick runs after every UP that reaches this point, whether it ended a
                    // tap or a drag.
                    super.performClick();
                    return true;
                case 2:
                    // The direction is decided once, on the first move past the slop in either
                    // axis, and counts as horizontal when dx > dy. Example with a slop of 8: dx 20
                    // and dy 5 is horizontal. dx 5 and dy 20 is vertical, and the parent is then
                    // allowed to intercept again so it can scroll.
                    float dx = Math.abs(event.getX() - this.downX);
                    float dy = Math.abs(event.getY() - this.downY);
                    if (!this.isDragging && (dx > (float)this.touchSlop || dy > (float)this.touchSlop)) {
                        this.isDragging = true;
                        this.isHorizontalDrag = dx > dy;
                        if (!this.isHorizontalDrag) {
                            ViewParent parent = this.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }

                    // On every move of a horizontal drag the parent is asked not to intercept, and
                    // the selection follows the finger.
                    if (this.isDragging && this.isHorizontalDrag) {
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        this.updateSelection(event.getX(), event.getY());
                    }

                    return true;
                case 3:
                    // CANCEL is consumed without changing the selection.
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    public OxygenLineChartView(Context context) {
        // Mask 6 includes the bit that drops attrs, so no XML attributes are read.
        this(context, null, 6, 0);
    }

    public OxygenLineChartView(Context context, AttributeSet attrs) {
        // Mask 4 lacks that bit, so attrs is passed through.
        this(context, attrs, 4, 0);
    }

    public OxygenLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.values = new ArrayList();
        this.xFractions = new ArrayList();
        this.points = new ArrayList();
        this.hitTargets = new ArrayList();
        this.linePath = new Path();
        this.clipRect = new RectF();
        this.tooltipRect = new RectF();
        this.selectedIndex = -1;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // yMin and yMax start from these defaults and are then replaced by oxl_yMin and oxl_yMax
        // when those attributes are present. gridValues and curveTension are fixed and are not
        // read from attributes.
        this.yMin = 92.0F;
        this.yMax = 100.0F;
        float defaultLineWidth = ViewUtils.dpToPx(1.0F);
        this.xGridDivisions = 6;
        this.curveTension = 0.23F;
        this.gridValues = new float[]{92.0F, 94.0F, 96.0F, 98.0F, 100.0F};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        this.gridPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1091253);
        this.tooltipBackgroundPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ViewUtils.spToPx(9.0F));
        this.tooltipTextPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-4668184);
        paint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        this.selectionLinePaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-4668184);
        this.selectionDotPaint = paint;
        this.selectionDotRadius = ViewUtils.dpToPx(3.5F);
        this.cornerRadius = ViewUtils.dpToPx(40.0F);
        // Being clickable also makes the default handling, used when there are fewer than two
        // values, consume touches.
        this.setClickable(true);
        // Read with no default style. Every read has to happen before recycle, after which the
        // array must not be used.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OxygenLineChartView, 0, 0);
        this.yMin = array.getFloat(R.styleable.OxygenLineChartView_oxl_yMin, this.yMin);
        this.yMax = array.getFloat(R.styleable.OxygenLineChartView_oxl_yMax, this.yMax);
        int lineColor = array.getColor(R.styleable.OxygenLineChartView_oxl_lineColor, -1538434);
        int gridColor = array.getColor(R.styleable.OxygenLineChartView_oxl_gridColor, -1512459);
        float lineWidth = array.getDimension(R.styleable.OxygenLineChartView_oxl_lineWidth, defaultLineWidth);
        this.xGridDivisions = array.getInt(R.styleable.OxygenLineChartView_oxl_xGridDivisions, 6);
        array.recycle();
        // Completes the paints created above, using the values read from attributes.
        this.linePaint.setStrokeWidth(lineWidth);
        this.linePaint.setColor(lineColor);
        this.gridPaint.setColor(gridColor);
        this.gridPaint.setStrokeWidth(ViewUtils.dpToPx(1.0F));
        // Grid lines use 4 dp dashes with 4 dp gaps; the selection line uses 3 dp dashes with 2 dp
        // gaps.
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(4.0F), ViewUtils.dpToPx(4.0F)}, 0.0F));
        this.selectionLinePaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(3.0F), ViewUtils.dpToPx(2.0F)}, 0.0F));
    }

    // Bit 2 of defaultsMask drops attrs; the style attribute is always 0.
    public OxygenLineChartView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }
}
