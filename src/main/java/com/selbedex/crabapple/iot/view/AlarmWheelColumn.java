/*
 * Draws and drives one scrollable wheel of integer values: setRange fills the items, touch drags
 * shift scrollOffset, and a release calls settleScroll, which runs an OverScroller animation
 * stepped frame by frame by scrollRunnable. Positions are relative to selectedIndex, with
 * AlarmWheelMetrics converting between relative row indices and pixel offsets. The selection
 * moves, and onValueChanged fires, only when the animation ends and the runnable folds the settled
 * offset into selectedIndex and resets scrollOffset to 0. onDraw renders the rows around the
 * centre with fading alpha, and onMeasure fixes the height from the metrics.
 */
package com.selbedex.crabapple.iot.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import kotlin.math.MathKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;


import java.util.ArrayList;




public final class AlarmWheelColumn extends View {
    /**
     * Final and set true in the constructor, so normalizeIndex takes its wrapping branch and every
     * metrics call receives true.
     */
    public final boolean circular;
    /**
     * Y of the DOWN event; dragging starts only once the finger moves more than touchSlop away
     * from it.
     */
    public float downY;
    public boolean dragging;
    public Function1<? super Integer, String> formatter;
    public final OverScroller scroller;
    public final Paint selectedTextPaint;
    public int selectedTextColor;
    public float selectedTextSizePx;
    /**
     * Index into items of the row shown at the centre while scrollOffset is 0.
     */
    public int selectedIndex;
    public float lastY;
    public AlarmWheelMetrics metrics;
    public Function1<? super Integer, Unit> onValueChanged;
    /**
     * Per-frame step of the settle animation; posted by settleScroll and removed on DOWN and in
     * setRange.
     */
    public final Runnable scrollRunnable;
    /**
     * Pixel shift of the whole wheel from the rest position of selectedIndex; row i relative to
     * the selection is drawn at offsetOf(i) plus the centre plus this value, which returns to 0
     * after each settle.
     */
    public float scrollOffset;
    public float textSizePx;
    public VelocityTracker velocityTracker;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public int textColor;
    public final Paint textPaint;
    /**
     * Values in display order; selectedIndex and normalizeIndex index into this list.
     */
    public final ArrayList<Integer> items = new ArrayList<>();

    /**
     * Mask 6 has bit 2 set, so the bridge discards the attribute set and passes null.
     */
    public AlarmWheelColumn(Context context) {
        this(context, null, 6, 0);
    }

    // Snaps the wheel to the nearest item, flinging first when the release velocity is high enough
    private final void settleScroll(float releaseVelocity) {
        // An empty wheel has no row to snap to, so no animation is scheduled.
        ArrayList<Integer> arrayList = this.items;
        if (arrayList.isEmpty()) {
            return;
        }
        AlarmWheelMetrics alarmWheelMetrics = this.metrics;
        int i = this.selectedIndex;
        int size = arrayList.size();
        boolean z = this.circular;
        // Pixel bounds the fling may travel, given by the metrics for the current selection and
        // item count.
        Pair<Integer, Integer> offsetRange = alarmWheelMetrics.offsetRange(i, size, z);
        int intValue = offsetRange.getFirst().intValue();
        int intValue2 = offsetRange.getSecond().intValue();
        OverScroller overScroller = this.scroller;
        // Fast release: the fling is computed only to learn where it would stop, then replaced by
        // a scroll that ends exactly on the nearest row.
        if (Math.abs(releaseVelocity) > this.minFlingVelocity) {
            int startY = MathKt.roundToInt(this.scrollOffset);
            int velocity = RangesKt.coerceIn((int) releaseVelocity, -this.maxFlingVelocity, this.maxFlingVelocity);
            overScroller.fling(0, startY, 0, velocity, 0, 0, intValue, intValue2);
            int finalY = overScroller.getFinalY();
            float finalOffset = finalY;
            int findNearestIndex = alarmWheelMetrics.findNearestIndex(finalOffset, this.selectedIndex, this.items.size(), this.circular);
            // finalOffset is finalY as a float, so the rounding terms cancel and distance reduces
            // to -offsetOf(nearest) - startY, the move that brings that row to the centre; startY
            // -40 with offsetOf(nearest) 120 gives -80.
            int distance = -alarmWheelMetrics.offsetOf(findNearestIndex) - MathKt.roundToInt(finalOffset) + finalY - startY;
            overScroller.abortAnimation();
            // Duration is distance over velocity in milliseconds, clamped to 200..1200: 300 px at
            // 1500 px/s gives 200 ms, while 600 px at 300 px/s gives 2000 and is clamped to 1200.
            overScroller.startScroll(0, startY, 0, distance, RangesKt.coerceIn((int) ((Math.abs(distance) * 1000.0f) / Math.abs(velocity)), 200, 1200));
        } else {
            // Slow release: snap straight to the row nearest the current offset over a fixed 260
            // ms.
            int findNearestIndex2 = alarmWheelMetrics.findNearestIndex(this.scrollOffset, this.selectedIndex, this.items.size(), this.circular);
            int offsetOf2 = -alarmWheelMetrics.offsetOf(findNearestIndex2);
            overScroller.startScroll(0, MathKt.roundToInt(this.scrollOffset), 0, offsetOf2 - MathKt.roundToInt(this.scrollOffset), 260);
        }
        // The runnable advances scrollOffset each frame and commits the selection once the
        // scroller finishes.
        postOnAnimation(this.scrollRunnable);
        invalidate();
    }

    /**
     * Fills items from {@code from} to {@code to} inclusive in steps of {@code step} and selects
     * value {@code selected}, or index 0 if it is not an item. Example: (0, 55, 30, 5) gives 12
     * items with index 6 selected. {@code step} must be
     * positive or the loop never ends. Any running scroll is cancelled without calling
     * onValueChanged.
     */
    public final void setRange(int from, int to, int selected, int step) {
        ArrayList<Integer> arrayList = this.items;
        arrayList.clear();
        for (int value = from; value <= to; value += step) {
            arrayList.add(Integer.valueOf(value));
        }
        int indexOf = arrayList.indexOf(Integer.valueOf(selected));
        if (indexOf < 0) {
            indexOf = 0;
        }
        this.selectedIndex = indexOf;
        // The new list starts at rest, since an offset measured against the old selection would no
        // longer match any row.
        this.scrollOffset = 0.0f;
        this.scroller.forceFinished(true);
        removeCallbacks(this.scrollRunnable);
        invalidate();
    }

    /**
     * Maps a possibly out-of-range index into items: wraps modulo size when circular, clamps to
     * 0..last otherwise, and returns 0 for an empty list. Java's % keeps the sign, so -1 with 12
     * items gives -1 and the correction turns it into 11.
     */
    public final int normalizeIndex(int index) {
        ArrayList<Integer> arrayList = this.items;
        if (arrayList.isEmpty()) {
            return 0;
        }
        if (!this.circular) {
            return RangesKt.coerceIn(index, 0, CollectionsKt.getLastIndex(arrayList));
        }
        int size = index % arrayList.size();
        return size < 0 ? size + arrayList.size() : size;
    }

    /**
     * Returns the selected value, or 0 when selectedIndex lies outside items, as after setRange
     * produces an empty list.
     */
    public final int getCurrentValue() {
        ArrayList<Integer> arrayList = this.items;
        int i = this.selectedIndex;
        boolean inRange = true;
        if (i < 0 || i >= arrayList.size()) {
            inRange = false;
        }
        return (inRange ? arrayList.get(i) : Integer.valueOf(0)).intValue();
    }

    public final Function1<Integer, String> getFormatter() {
        return (Function1<Integer, String>) this.formatter;
    }

    public final AlarmWheelMetrics getMetrics() {
        return this.metrics;
    }

    public final Function1<Integer, Unit> getOnValueChanged() {
        return (Function1<Integer, Unit>) this.onValueChanged;
    }

    public final int getSelectedTextColor() {
        return this.selectedTextColor;
    }

    public final float getSelectedTextSizePx() {
        return this.selectedTextSizePx;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final float getTextSizePx() {
        return this.textSizePx;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArrayList<Integer> arrayList = this.items;
        if (arrayList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // Rows are kept while their centre lies within one text line beyond the top or bottom
        // edge, so partly visible rows still draw.
        float top = -this.metrics.textLinePx;
        float height = getHeight();
        AlarmWheelMetrics alarmWheelMetrics = this.metrics;
        float bottom = height + alarmWheelMetrics.textLinePx;
        // Turns the pixel window into offsets relative to the selection by removing the centre and
        // the current scroll.
        float fromOffset = (top - centerY) - this.scrollOffset;
        float toOffset = (bottom - centerY) - this.scrollOffset;
        alarmWheelMetrics.getClass();
        // Draw only the items whose rows can be visible, with two extra rows on each side
        int i = alarmWheelMetrics.indexAt(Math.min(fromOffset, toOffset)) - 2;
        int last = new IntRange(i, alarmWheelMetrics.indexAt(Math.max(fromOffset, toOffset)) + 2).getLast();
        if (i <= last) {
            while (true) {
                // i is relative to the selection; normalizing lets the circular wheel repeat items
                // above and below.
                int normalizeIndex = normalizeIndex(this.selectedIndex + i);
                if (normalizeIndex >= 0 && normalizeIndex < arrayList.size()) {
                    float itemY = alarmWheelMetrics.offsetOf(i) + centerY + this.scrollOffset;
                    if (!((itemY < top) || (itemY > bottom))) {
                        float distanceFromCenter = itemY - centerY;
                        // The row within 0.6 of a text line from the centre uses the selected
                        // paint at full opacity.
                        boolean selected = Math.abs(distanceFromCenter) < this.metrics.textLinePx * 0.6f;
                        Paint paint = selected ? this.selectedTextPaint : this.textPaint;
                        if (!selected) {
                            float abs = Math.abs(distanceFromCenter);
                            AlarmWheelMetrics alarmWheelMetrics2 = this.metrics;
                            // Alpha falls linearly with distance over half the measured height and
                            // is clamped to 60..255; with a 200 px height, a row 50 px from the
                            // centre gets round((1 - 50/100) * 255) = 128.
                            paint.setAlpha(RangesKt.coerceIn(MathKt.roundToInt((1.0f - (abs / (((alarmWheelMetrics2.gapPx * 4) + (alarmWheelMetrics2.textLinePx * 4) + alarmWheelMetrics2.curtainPx) / 2.0f))) * 255), 60, 255));
                        } else {
                            paint.setAlpha(255);
                        }
                        String invoke = this.formatter.invoke(arrayList.get(normalizeIndex));
                        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                        // Subtracting the midpoint of ascent and descent centres the glyphs
                        // vertically on itemY instead of putting the baseline there.
                        canvas.drawText(invoke, centerX, itemY - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f), paint);
                    }
                }
                if (i == last) {
                    return;
                }
                i++;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AlarmWheelMetrics alarmWheelMetrics = this.metrics;
        // Height ignores heightMeasureSpec and is four gaps, four text lines and the curtain, the
        // same sum onDraw uses for the fade; width takes the spec size whatever its mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (alarmWheelMetrics.gapPx * 4) + (alarmWheelMetrics.textLinePx * 4) + alarmWheelMetrics.curtainPx);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!isEnabled()) {
            return false;
        }
        // Masked actions 0, 1, 2 and 3 are Android's DOWN, UP, MOVE and CANCEL; other actions are
        // consumed without effect.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 2 || actionMasked == 3) {
                if (actionMasked == 2) {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent);
                    }
                    // Delta since the last applied move; until dragging starts lastY stays at
                    // downY, so the first drag step includes the whole slop distance.
                    float y = motionEvent.getY() - this.lastY;
                    if (!this.dragging && Math.abs(motionEvent.getY() - this.downY) > this.touchSlop) {
                        this.dragging = true;
                    }
                    if (this.dragging) {
                        this.scrollOffset += y;
                        Pair<Integer, Integer> offsetRange = this.metrics.offsetRange(this.selectedIndex, this.items.size(), this.circular);
                        // Keeps the drag inside the range the metrics allow for the current
                        // selection.
                        this.scrollOffset = RangesKt.coerceIn(this.scrollOffset, offsetRange.getFirst().intValue(), offsetRange.getSecond().intValue());
                        this.lastY = motionEvent.getY();
                        invalidate();
                    }
                } else if (actionMasked == 1 || actionMasked == 3) {
                    // A release without dragging, such as a tap, starts a settle only when the
                    // wheel rests between rows.
                    if (this.dragging || this.scrollOffset != 0.0f) {
                        VelocityTracker velocityTracker2 = this.velocityTracker;
                        float velocity;
                        if (velocityTracker2 == null) {
                            velocity = 0.0f;
                        } else {
                            // Velocity is in pixels per second, capped at the system maximum fling
                            // speed.
                            velocityTracker2.computeCurrentVelocity(1000, this.maxFlingVelocity);
                            velocity = velocityTracker2.getYVelocity();
                        }
                        settleScroll(velocity);
                    }
                    VelocityTracker velocityTracker3 = this.velocityTracker;
                    if (velocityTracker3 != null) {
                        velocityTracker3.recycle();
                    }
                    // The tracker is released on every UP or CANCEL and a new one is obtained on
                    // the next DOWN.
                    this.velocityTracker = null;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Gives the parent back the right to intercept, taken away on DOWN so a
                        // scrolling container does not take over the vertical drag.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        } else {
            ViewParent parent2 = getParent();
            if (parent2 != null) {
                parent2.requestDisallowInterceptTouchEvent(true);
            }
            // Touching stops any settle in progress without committing it: scrollOffset stays
            // where the animation left it and the next release settles from there.
            this.scroller.forceFinished(true);
            removeCallbacks(this.scrollRunnable);
            VelocityTracker velocityTracker4 = this.velocityTracker;
            if (velocityTracker4 == null) {
                velocityTracker4 = VelocityTracker.obtain();
                this.velocityTracker = velocityTracker4;
                Intrinsics.checkNotNullExpressionValue(velocityTracker4, "also(...)");
            }
            velocityTracker4.addMovement(motionEvent);
            this.downY = motionEvent.getY();
            this.lastY = motionEvent.getY();
            this.dragging = false;
        }
        // Consuming every event while enabled keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void setFormatter(Function1<? super Integer, String> formatter) {
        Intrinsics.checkNotNullParameter(formatter, "<set-?>");
        this.formatter = formatter;
    }

    public final void setMetrics(AlarmWheelMetrics alarmWheelMetrics) {
        Intrinsics.checkNotNullParameter(alarmWheelMetrics, "value");
        this.metrics = alarmWheelMetrics;
        // Metrics set the measured height, so a new layout pass is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    public final void setOnValueChanged(Function1<? super Integer, Unit> onValueChanged) {
        // May be null; the settle runnable then skips the notification.
        this.onValueChanged = onValueChanged;
    }

    public final void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        this.selectedTextPaint.setColor(color);
        invalidate();
    }

    public final void setSelectedTextSizePx(float sizePx) {
        this.selectedTextSizePx = sizePx;
        this.selectedTextPaint.setTextSize(sizePx);
        invalidate();
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.textPaint.setColor(color);
        invalidate();
    }

    public final void setTextSizePx(float sizePx) {
        this.textSizePx = sizePx;
        this.textPaint.setTextSize(sizePx);
        invalidate();
    }

    public AlarmWheelColumn(Context context, AttributeSet attributeSet) {
        // Mask 4 lacks bit 2, so the given attribute set is kept.
        this(context, attributeSet, 4, 0);
    }

    public AlarmWheelColumn(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        // Default-argument bridge: bit 2 of defaultsMask means attributeSet was omitted. The style attribute
        // is always 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public AlarmWheelColumn(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // Row sizes come from resources; setMetrics can replace them later.
        this.metrics = AlarmWheelMetrics.Factory.fromResources(resources);
        this.formatter = PlainNumberFormatter.INSTANCE;
        this.circular = true;
        this.textPaint = new Paint(65);
        this.selectedTextPaint = new Paint(65);
        this.scroller = new OverScroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        this.scrollRunnable = new Runnable() {
            @Override
            public final void run() {
                AlarmWheelColumn column = AlarmWheelColumn.this;
                OverScroller scroller = column.scroller;
                // computeScrollOffset returns false once the animation is over; the offset reached
                // is then folded into the selection.
                if (!scroller.computeScrollOffset()) {
                    int findNearestIndex = column.metrics.findNearestIndex(column.scrollOffset, column.selectedIndex, column.items.size(), column.circular);
                    // A non-zero relative index means the wheel came to rest on another row:
                    // selection 10 of 12 items moved by 3 wraps to 1, and onValueChanged receives
                    // that item's value.
                    if (findNearestIndex != 0) {
                        column.selectedIndex = column.normalizeIndex(column.selectedIndex + findNearestIndex);
                        Function1 function1 = column.onValueChanged;
                        if (function1 != null) {
                            function1.invoke(Integer.valueOf(column.getCurrentValue()));
                        }
                    }
                    // Re-bases drawing on the new selectedIndex, whose row is now the one at the
                    // centre.
                    column.scrollOffset = 0.0f;
                    column.invalidate();
                    return;
                }
                // Mid-animation: copy the scroller position and schedule the next frame.
                column.scrollOffset = scroller.getCurrY();
                column.invalidate();
                column.postOnAnimation(this);
            }
        };
        this.textColor = -6841678;
        this.selectedTextColor = -13354651;
        // The default sizes of 12 and 18 are multiplied by scaledDensity, so they follow the
        // user's font scale.
        this.textSizePx = getResources().getDisplayMetrics().scaledDensity * 12.0f;
        this.selectedTextSizePx = getResources().getDisplayMetrics().scaledDensity * 18.0f;
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSizePx);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.selectedTextPaint.setColor(this.selectedTextColor);
        this.selectedTextPaint.setTextSize(this.selectedTextSizePx);
        this.selectedTextPaint.setTextAlign(Paint.Align.CENTER);
    }
}
