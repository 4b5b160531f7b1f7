/*
 * Draws a horizontal sleep-stage chart and lets the user inspect it by touch. Each stage that has
 * minutes gets one row, and each segment becomes a bar whose position and width scale its minutes
 * against chartTotalMinutes across the full view width. getVisibleStages is recomputed from
 * segments and supportRem on every use, and its result sets the row layout for onMeasure, onDraw
 * and the touch handling alike. A tap or horizontal drag stores a cursor position, and onDraw then
 * hit-tests that position to show a tooltip with the clock time and stage above the rows. The
 * setters may be called in any order; each one invalidates, and those that can change the row
 * count also request a new layout.
 */
package com.selbedex.crabapple.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.selbedex.crabapple.iot.model.SleepCurveSegment;
import com.selbedex.crabapple.iot.model.SleepStageType;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ranges.RangesKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import app.ui.ViewUtils;

/**
 * A view to render sleep stages over time (Awake, REM, Light, Deep).
 */
public final class SleepCurveView extends View {
    /**
     * Sizes in dp; the constructor converts each one to pixels once and stores it in the matching
     * final field.
     */
    private static final float ROW_HEIGHT_DP = 40f;
    private static final float TOP_SPACING_DP = 4f;
    private static final float BOTTOM_SPACING_DP = 16f;
    private static final float AXIS_HEIGHT_DP = 40f;
    /**
     * Owned copy of the data, replaced wholesale by setSegments; each segment's start offset and
     * duration are minutes counted from sleep start.
     */
    public final ArrayList<SleepCurveSegment> segments = new ArrayList<>();

    public boolean supportRem = false;
    /**
     * Minute of the day parsed by setSleepStartTime; it is used only to turn a segment offset into
     * the clock time shown in the tooltip.
     */
    public int sleepStartMinutes = 0;
    /**
     * Minute span mapped onto the full view width; setChartTotalMinutes keeps it non-negative, and
     * drawing treats 0 as 1.
     */
    public int chartTotalMinutes = 0;

    public final Paint fillPaint;
    public final Paint gridPaint;
    public final Paint cursorPaint;
    public final Paint tooltipBackgroundPaint;
    public final Paint textPaint;

    /**
     * A null selectedX means no cursor or tooltip is drawn; setSegments and setSupportRem reset it
     * so a stale selection never outlives the data or row layout.
     */
    public Float selectedX = null;
    public Float selectedY = null;

    public final float rowHeight;
    public final float topSpacing;
    public final float bottomSpacing;
    public final float axisHeight;

    /**
     * Per-gesture state: set on ACTION_DOWN and read on later MOVE and UP events of the same
     * gesture.
     */
    public float touchDownX = 0f;
    public float touchDownY = 0f;
    public boolean moved = false;
    public boolean horizontalDrag = false;
    public final int touchSlop;

    /**
     * Reused on every draw so onDraw does not allocate rectangles each frame.
     */
    public final RectF barRect = new RectF();
    public final RectF tooltipRect = new RectF();

    public SleepCurveView(Context context) {
        this(context, null, 0);
    }

    public SleepCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepCurveView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFE8EBF5);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1f));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(4f), ViewUtils.dpToPx(4f)}, 0f));

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(0xFFE8EBF5);
        cursorPaint.setStrokeWidth(ViewUtils.dpToPx(1f));
        cursorPaint.setPathEffect(new DashPathEffect(new float[]{ViewUtils.dpToPx(3f), ViewUtils.dpToPx(2f)}, 0f));

        tooltipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);
        tooltipBackgroundPaint.setColor(0xFF4963F4);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ViewUtils.spToPx(10f));

        rowHeight = ViewUtils.dpToPx(ROW_HEIGHT_DP);
        topSpacing = ViewUtils.dpToPx(TOP_SPACING_DP);
        bottomSpacing = ViewUtils.dpToPx(BOTTOM_SPACING_DP);
        axisHeight = ViewUtils.dpToPx(AXIS_HEIGHT_DP);

        // Platform minimum movement before a touch counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Marks the view clickable, matching the performClick call made when a gesture ends.
        setClickable(true);
    }

    /**
     * Y coordinate where the first stage row begins; the band above it (top spacing, axis height
     * and bottom spacing) is where the tooltip is placed.
     */
    public final float getChartHeight() {
        return getPaddingTop() + topSpacing + axisHeight + bottomSpacing;
    }

    /**
     * Row index of a stage, i.e. its position in getVisibleStages, or null when REM is unsupported
     * or the stage has no minutes; it rebuilds the visible list on each call.
     */
    public final Integer getStageRow(SleepStageType type) {
        if (!supportRem && type == SleepStageType.REM) return null;
        int index = getVisibleStages().indexOf(type);
        return (index >= 0) ? index : null;
    }

    /**
     * Ignores the call until the view has a width; x is clamped into the view, while y is stored
     * as is and only used to choose a row.
     */
    public final void updateCursor(float x, float y) {
        float width = getWidth() - 0f;
        if (width <= 0f) return;
        selectedX = RangesKt.coerceIn(x, 0f, width);
        selectedY = y;
        invalidate();
    }

    /**
     * Sums minutes per stage from the current segments, then filters a fixed stage order, so row
     * order never depends on segment order.
     */
    public final ArrayList<SleepStageType> getVisibleStages() {
        List<SleepCurveSegment> data = segments;
        // Group segments by stage, keeping first-seen order
        LinkedHashMap<SleepStageType, List<SleepCurveSegment>> groups = new LinkedHashMap<>();
        for (SleepCurveSegment segment : data) {
            SleepStageType type = segment.getType();
            List<SleepCurveSegment> group = groups.get(type);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(type, group);
            }
            group.add(segment);
        }
        // Total minutes per stage
        Map<SleepStageType, Integer> entries = new LinkedHashMap<>(MapsKt.mapCapacity(groups.size()));
        for (Map.Entry<SleepStageType, List<SleepCurveSegment>> entry : groups.entrySet()) {
            int total = 0;
            for (SleepCurveSegment segment : entry.getValue()) {
                total += segment.getDurationMinutes();
            }
            entries.put(entry.getKey(), total);
        }
        // Row order from top to bottom; REM is a candidate only when supportRem is set.
        List<SleepStageType> candidates = supportRem ? CollectionsKt.listOf(new SleepStageType[]{SleepStageType.AWAKE, SleepStageType.REM, SleepStageType.LIGHT, SleepStageType.DEEP}) : CollectionsKt.listOf(new SleepStageType[]{SleepStageType.AWAKE, SleepStageType.LIGHT, SleepStageType.DEEP});
        ArrayList<SleepStageType> visible = new ArrayList<>();
        for (SleepStageType stage : candidates) {
            Integer minutes = entries.get(stage);
            // A stage with no segments, or whose durations sum to 0 or less, gets no row.
            if (minutes != null ? minutes > 0 : false) visible.add(stage);
        }
        return visible;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data, width or at least one visible stage, which also keeps the
        // later divisions by width meaningful.
        if (segments.isEmpty() || getWidth() <= 0 || getVisibleStages().isEmpty()) return;

        // Geometry
        float chartTop = getChartHeight();
        // Bottom edge of the last row; with the height from onMeasure this equals the view height
        // minus bottom padding.
        float timelineY = getChartHeight() + (float)getVisibleStages().size() * rowHeight;

        // Horizontal grid lines aligned with rows inside content (below top padding)
        // Grid: one line per row, only for rows >= 1
        float gridRight = getWidth() - 0f;
        // Draws a dashed line at the bottom edge of each row; the 0.5 px tolerance absorbs float
        // rounding so the last line, at timelineY, is still drawn.
        for (int i = 1, n = getVisibleStages().size(); i <= n; i++) {
            float y = (float)i * rowHeight + chartTop;
            if (y <= timelineY + 0.5f) canvas.drawLine(0f, y, gridRight, y, gridPaint);
        }

        // Bars
        int totalMinutes = Math.max(chartTotalMinutes, 1);
        float chartStart = 0f;
        float usableWidth = getWidth() - (0f * 2f);
        for (SleepCurveSegment segment : segments) {
            // Skips segments whose stage has no row; the REM test repeats what getStageRow already
            // rejects.
            if (!(supportRem || segment.getType() != SleepStageType.REM) || !(getStageRow(segment.getType()) != null)) continue;
            Integer row = getStageRow(segment.getType());
            if (row == null) continue;
            // Example: 480 total minutes on a 960 px view gives 2 px per minute, so a segment
            // starting at 60 with 30 minutes spans x 120 to 180; totalMinutes is raised to at
            // least 1 to avoid dividing by zero.
            float left = chartStart + (float)segment.getStartOffsetMinutes() * usableWidth / (float)totalMinutes;
            float right = left + (float)segment.getDurationMinutes() * usableWidth / (float)totalMinutes;
            float top = chartTop + (float)row * rowHeight;
            // Clamped to timelineY so a bar never extends past the last row.
            float bottom = Math.min(top + rowHeight, timelineY);
            barRect.set(left, top, right, bottom);
            int color;
            // Fixed fill color per stage; an unexpected stage value throws instead of drawing.
            switch (segment.getType()) {
                case AWAKE: color = 0xFFFFC679; break;
                case REM: color = 0xFFD9C8FF; break;
                case LIGHT: color = 0xFFAC89FF; break;
                case DEEP: color = 0xFF7F49FF; break;
                default: throw new NoWhenBranchMatchedException();
            }
            fillPaint.setColor(color);
            canvas.drawRect(barRect, fillPaint);
        }

        // Interactive vertical cursor and tooltip above the rows
        Float sx = selectedX;
        // The tooltip and cursor line appear only when a covering visible segment is found at the
        // selected minute.
        if (sx != null) {
            float x = sx;
            // Without a stored y, the top of the first row is used, which lands inside row 0 for
            // the row preference below.
            float y = (selectedY != null) ? selectedY : getChartHeight();
            SegmentHit hit;
            if (!segments.isEmpty()) {
                int hitTotalMinutes = Math.max(chartTotalMinutes, 1);
                float hitWidth = getWidth() - (0f * 2f);
                // Converts x to a whole minute by truncation: x 300 on a 960 px view with 480
                // minutes gives 150.
                int offsetMinutes = (int) (RangesKt.coerceIn(x - 0f, 0f, hitWidth) / hitWidth * hitTotalMinutes);
                // Visible segments covering the selected minute
                List<SleepCurveSegment> covering = new ArrayList<>();
                for (SleepCurveSegment segment : segments) {
                    boolean visible = !(!supportRem && segment.getType() == SleepStageType.REM || getStageRow(segment.getType()) == null);
                    // Coverage is half-open, so a minute on the boundary between two segments
                    // belongs to the later one.
                    if (visible && offsetMinutes >= segment.getStartOffsetMinutes()
                            && offsetMinutes < segment.getDurationMinutes() + segment.getStartOffsetMinutes()) {
                        covering.add(segment);
                    }
                }
                if (!covering.isEmpty()) {
                    float rowsTop = getChartHeight();
                    // Prefer the segment whose row contains the touch point
                    SleepCurveSegment picked = null;
                    // First preference is a covering segment whose row band contains y; bounds are
                    // inclusive, so on a shared edge the segment earlier in the list wins.
                    for (SleepCurveSegment candidate : covering) {
                        Integer row = getStageRow(candidate.getType());
                        if (row != null) {
                            float rowTop = row * rowHeight + rowsTop;
                            if (y >= rowTop && y <= rowHeight + rowTop) {
                                picked = candidate;
                                break;
                            }
                        }
                    }
                    // Otherwise take the first segment with the highest row index
                    if (picked == null) {
                        int bestRow = -1;
                        for (SleepCurveSegment candidate : covering) {
                            Integer row = getStageRow(candidate.getType());
                            int rowIndex = (row != null) ? row : -1;
                            // Fallback picks the covering segment with the highest row index, i.e.
                            // the lowest row on screen; ties keep the earlier segment.
                            if (picked == null || bestRow < rowIndex) {
                                picked = candidate;
                                bestRow = rowIndex;
                            }
                        }
                    }
                    hit = (picked != null) ? new SegmentHit(picked.getType(), offsetMinutes) : null;
                } else {
                    hit = null;
                }
            } else {
                hit = null;
            }
            if (hit != null) {
                // Wraps past midnight: start 23:30 (1410) plus offset 150 gives 1560, and 1560 mod
                // 1440 is 120, shown as 02:00AM.
                int realMinutes = (sleepStartMinutes + hit.offsetMinutes) % 1440;
                int hour24 = realMinutes / 60;
                int minute = realMinutes % 60;
                String ampm = (hour24 >= 12) ? "PM" : "AM";
                // Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 drop by 12.
                int hour12 = hour24 == 0 ? 12 : ((hour24 > 12) ? hour24 - 12 : hour24);
                String timeText = String.format("%02d:%02d%s", new Object[]{hour12, minute, ampm});
                String typeText;
                // Fixed label per stage for the tooltip's second line.
                switch (hit.type) {
                    case AWAKE: typeText = "苏醒"; break;
                    case REM: typeText = "快速眼动"; break;
                    case LIGHT: typeText = "浅睡"; break;
                    case DEEP: typeText = "深睡"; break;
                    default: throw new NoWhenBranchMatchedException();
                }

                float padH = ViewUtils.dpToPx(10f);
                float padV = ViewUtils.dpToPx(6f);
                float gap = ViewUtils.dpToPx(2f);
                float textWidth = Math.max(textPaint.measureText(timeText), textPaint.measureText(typeText));
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float textLineHeight = fm.descent - fm.ascent;
                float boxWidth = padH * 2f + textWidth;
                float boxHeight = padV * 2f + (textLineHeight * 2f + gap);
                float cornerRadius = boxHeight / 2f;
                // Centers the box on the cursor but keeps it within the view; if the box is wider
                // than the view it sticks to the left edge.
                float boxLeft = RangesKt.coerceIn(x - boxWidth / 2f, 0f, Math.max(0f, getWidth() - boxWidth));
                // Places the box so its bottom sits bottomSpacing above the first row, but never
                // above the top padding.
                float boxTopNear = chartTop - bottomSpacing - boxHeight;
                float minTop = getPaddingTop();
                float boxTop = (boxTopNear < minTop) ? minTop : boxTopNear;
                tooltipRect.set(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight);
                canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipBackgroundPaint);
                float cx = tooltipRect.centerX();
                // Subtracting the negative ascent puts the first line's glyph tops at the inner
                // padding; the second line follows one line height plus the gap lower.
                float baseline1 = tooltipRect.top + padV - fm.ascent;
                canvas.drawText(timeText, cx, baseline1, textPaint);
                canvas.drawText(typeText, cx, baseline1 + textLineHeight + gap, textPaint);
                // Vertical dashed line from tooltip bottom to end of chart
                float lineTop = tooltipRect.bottom;
                float lineBottom = timelineY;
                // The dashed cursor runs from the tooltip's bottom edge to the bottom of the last
                // row at the selected x.
                canvas.drawLine(x, lineTop, x, lineBottom, cursorPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requested height is padding plus, only when some stage is visible, the spacing above the
        // rows, the axis band and one row per stage; with no stages only the padding remains.
        int rowsCount = getVisibleStages().size();
        int rowsBlock = (rowsCount > 0) ? (int)((float)rowsCount * rowHeight + topSpacing) : 0;
        int axisBlock = (rowsCount > 0) ? (int)(axisHeight + bottomSpacing) : 0;

        int requestedHeight = rowsBlock + axisBlock + getPaddingTop() + getPaddingBottom();

        // resolveSize lets an exact or at-most parent spec override the requested height, and the
        // result is passed on as an exact spec.
        int resolvedHeight = View.resolveSize(requestedHeight, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without drawable data the view falls back to default touch handling and never sets a
        // cursor.
        if (segments.isEmpty() || getVisibleStages().isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            // Returning true on down is what makes the view receive the rest of the gesture.
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                moved = false;
                horizontalDrag = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - touchDownX);
                float dy = Math.abs(event.getY() - touchDownY);
                // Direction is decided once per gesture, at the first move beyond the slop; a
                // mostly vertical move lets the parent intercept, so scrolling works.
                if (!moved && (dx > touchSlop || dy > touchSlop)) {
                    moved = true;
                    horizontalDrag = dx > dy;
                    if (!horizontalDrag) {
                        ViewParent parent = getParent();
                        if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // A horizontal drag blocks parent interception for the rest of the gesture and
                // moves the cursor with the finger.
                if (moved && horizontalDrag) {
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                    updateCursor(event.getX(), event.getY());
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A tap or a horizontal drag sets the cursor at the release point; a vertical drag
                // leaves any existing cursor unchanged.
                if (!moved) updateCursor(event.getX(), event.getY());
                else if (horizontalDrag) updateCursor(event.getX(), event.getY());
                super.performClick();
                return true;
            }
            // A cancelled gesture keeps whatever cursor was last set.
            case MotionEvent.ACTION_CANCEL: {
                return true;
            }
            default: {
                return super.onTouchEvent(event);
            }
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public final void setChartTotalMinutes(int value) {
        // Negative values become 0; no layout is requested because height depends only on the
        // visible stages.
        chartTotalMinutes = (value < 0) ? 0 : value;
        invalidate();
    }

    public final void setSegments(List<SleepCurveSegment> data) {
        segments.clear();
        // Layout is requested because the new data can change how many stage rows there are, and
        // so the measured height.
        segments.addAll(data);
        selectedX = null;
        requestLayout();
        invalidate();
    }

    /**
     * Parses "HH:mm" into minutes of the day: "23:30" gives 1410; a blank value, "--:--" or an
     * unparsable part counts as 0, and values are not range-checked, since drawing wraps them
     * modulo 1440.
     */
    public final void setSleepStartTime(String time) {
        int minutes = 0;
        if (!StringsKt.isBlank(time) && !time.equals("--:--")) {
            List<String> split = StringsKt.split(time, new String[]{":"}, false, 0);
            String hourText = CollectionsKt.getOrNull(split, 0);
            Integer hourValue;
            int hh = (hourText != null && (hourValue = StringsKt.toIntOrNull(hourText)) != null) ? hourValue : 0;
            String minText = CollectionsKt.getOrNull(split, 1);
            int mm = 0;
            if (minText != null) {
                Integer minValue = StringsKt.toIntOrNull(minText);
                if (minValue != null) mm = minValue;
            }
            minutes = hh * 60 + mm;
        }
        sleepStartMinutes = minutes;
        invalidate();
    }

    /**
     * Toggling REM can add or remove a row, so the selection is cleared and layout is requested.
     */
    public final void setSupportRem(boolean value) {
        supportRem = value;
        selectedX = null;
        requestLayout();
        invalidate();
    }

    /**
     * Result of the cursor hit test: the chosen segment's stage and the selected minute offset
     * from sleep start.
     */
    public static final class SegmentHit {
        public final SleepStageType type;
        public final int offsetMinutes;

        public SegmentHit(SleepStageType type, int offsetMinutes) {
            this.type = type;
            this.offsetMinutes = offsetMinutes;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SegmentHit)) return false;
            SegmentHit other = (SegmentHit) o;
            if (type != other.type) return false;
            return offsetMinutes == other.offsetMinutes;
        }

        @Override
        public final int hashCode() {
            // Combines both fields, matching equals, so equal hits hash alike.
            return Integer.hashCode(offsetMinutes) + type.hashCode() * 31;
        }

        @Override
        public final String toString() {
            return "SegmentHit(type=" + type + ", offsetMinutes=" + offsetMinutes + ")";
        }
    }
}
