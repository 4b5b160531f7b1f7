/*
 * Draws a 24-hour step histogram with a dashed grid, Y-axis step labels, X-axis hour labels every
 * four hours, and a tap-to-select tooltip for one hour. setStepData copies the list into
 * hourlySteps, picks scaleMax and the six Y labels, re-measures the label column and invalidates.
 * onDraw and the touch handler both call computeChartBounds, so drawing and hit testing use the
 * same geometry. selectedHour is the state they share: onTouchEvent sets or clears it on a tap,
 * and onDraw renders the guide line and tooltip for it. Paints, the Path and the RectFs are built
 * once in the constructor and reused on every frame.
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

import com.selbedex.crabapple.MyApplication;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.HashCombiner;

import app.ui.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * 24小时步数柱状图（自定义 View）。
 */
public final class StepBarChartView extends View {

    /**
     * Always six entries, and setStepData builds replacement labels of the same length, so
     * onDraw's division by length - 1 is a division by 5.
     */
    public static final int[] SCALE_STEPS =
            new int[] { 1000, 800, 600, 400, 200, 0 };      // 默认 Y 轴刻度标签（降序，从顶到底）
    /**
     * Seven ticks from 0 to 24 inclusive, so the left and right edges of the plot both get a line
     * and a label; HOUR_LABELS is indexed in parallel and must keep the same length.
     */
    public final int[] HOUR_TICKS;                        // X 轴刻度对应的小时位置
    public final String[] HOUR_LABELS;                    // X 轴刻度文字

    // ---------- 24小时步数数据（index=小时，0~23） ----------
    public final int[] hourlySteps = new int[24];
    /**
     * Always at least 1000, so the val / scaleMax ratio in onDraw never divides by zero; the top
     * grid row stands for this value.
     */
    public int scaleMax = 1000;                 // Y 轴最大值：最大步数向上取整到刻度步长
    public int[] scaleLabels = SCALE_STEPS;    // 当前 Y 轴标签（降序）。调用 setStepData() 后可能变动
    public final int touchSlop;                // 拖动判定阈值（移动距离不超过此值视为点击）

    // ---------- 复用绘制对象：只构造一次，避免 onDraw 里反复 new ----------
    public final Paint barPaint;                         // 柱状图填充
    public final Paint gridPaint;                         // 虚线刻度线
    public final Paint labelPaint;                         // 坐标轴文字
    public final Paint labelBgPaint;                         // 选中提示框背景
    public final Paint tooltipTextPaint;                     // 提示框文字
    public final Paint tooltipBorderPaint;                   // 选中小时的竖向虚线

    // 复用 RectF/Path，避免 onDraw 里反复 new
    public final Path barPath = new Path();
    public final RectF barRect = new RectF();
    public final RectF labelRect = new RectF();

    // ---------- 触摸检测 ----------
    public float touchDownX, touchDownY;
    /** 是否已判定为拖动，已拖动后 UP 时不处理点击 */
    public boolean isDragging;

    // ---------- 尺寸 ----------
    public final float barWidth;                        // 单根柱子固定宽度
    public final float barRadius;                          // 顶部圆角
    public final float minBarHeight;                          // 柱子最小高度（也用作底部圆角）
    public final float minLabelWidth;
    public final float labelPadding;

    /** Y 轴标签列宽度：按最宽的刻度数字加 labelPadding 计算，不小于 minLabelWidth。 */
    public float labelWidth;

    // ---------- 布局 ----------
    public final float bottomMargin;                         // 图表下方为 X 轴标签预留的高度
    public final float topMargin;                            // 图表上方预留

    // ---------- 选中态 ----------
    /** 选中小时，-1 无选中态。 */
    public int selectedHour = -1;

    // ========================================================================
    // 构造
    // ========================================================================

    public StepBarChartView(Context context) {
        // Mask 6 has bit 2 set, so attrs is dropped and no XML attributes are read.
        this(context, null, 6, 0);
    }

    public StepBarChartView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so the given attrs reach the styled-attribute lookup.
        this(context, attrs, 4, 0);
    }

    public StepBarChartView(Context context, AttributeSet attrs, int mask, int defStyleRes) {
        // Bit 2 of mask replaces attrs with null; defStyleRes is ignored and the style attribute
        // passed on is always 0.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public StepBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Already scaled for the display density; onTouchEvent compares movement on each axis
        // against it separately.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        scaleMax = 1000;
        scaleLabels = SCALE_STEPS;

        // 默认尺寸（dp -> px）
        barWidth = ViewUtils.dpToPxInt(4);
        barRadius = ViewUtils.dpToPxInt(12);
        minBarHeight = ViewUtils.dpToPxInt(4);
        minLabelWidth = ViewUtils.dpToPxInt(32);
        labelPadding = ViewUtils.dpToPxInt(6);
        labelWidth = minLabelWidth;
        bottomMargin = ViewUtils.dpToPxInt(22);
        topMargin = ViewUtils.dpToPxInt(4);

        // 默认标签字号：10sp，取整为像素
        float defaultLabelSize = (int) (10 * MyApplication.Companion.getInstance().getResources()
                .getDisplayMetrics().scaledDensity + 0.5f);

        HOUR_TICKS = new int[] { 0, 4, 8, 12, 16, 20, 24 };
        HOUR_LABELS = new String[] {
                "00:00", "04:00", "08:00", "12:00", "16:00",
                "20:00", "00:00" };

        // 一次性构造所有 Paint
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1f));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Right alignment lets the Y labels end at chartLeft - labelPadding; onDraw changes the
        // alignment per label for the X axis and then restores it.
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        labelBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelBgPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipTextPaint.setColor(0xFFFFFFFF);
        tooltipTextPaint.setTextAlign(Paint.Align.CENTER);
        // The tooltip text size is fixed and does not follow the XML label size.
        tooltipTextPaint.setTextSize(ViewUtils.spToPx(11f));

        tooltipBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipBorderPaint.setStyle(Paint.Style.STROKE);
        tooltipBorderPaint.setColor(0xFFFFFFFF);
        tooltipBorderPaint.setStrokeWidth(ViewUtils.dpToPx(1f));

        // XML 配置
        setClickable(true);

        // Only these three attributes come from XML, and the bar colour also fills the tooltip
        // background; without attrs each one falls back to its literal default.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.StepBarChartView, 0, 0);
        int barColor = a.getColor(R.styleable.StepBarChartView_sbcv_barColor,
                0xFF4963F4);
        int labelColor = a.getColor(
                R.styleable.StepBarChartView_sbcv_labelColor, 0xFF979AB2);
        float labelSize = a.getDimension(
                R.styleable.StepBarChartView_sbcv_labelSize,
                defaultLabelSize);
        // The TypedArray must be recycled once read, which is why the values were copied into
        // locals first.
        a.recycle();

        // 配置 Paint 填充色
        barPaint.setColor(barColor);
        gridPaint.setColor(0xFFE8EBF5);
        gridPaint.setPathEffect(new DashPathEffect(new float[] {
                ViewUtils.dpToPx(4f), ViewUtils.dpToPx(3f) }, 0f));
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelSize);
        labelBgPaint.setColor(barColor);
        tooltipBorderPaint.setPathEffect(new DashPathEffect(
                new float[] { ViewUtils.dpToPx(3f), ViewUtils.dpToPx(2f) }, 0f));

        // Must run after labelPaint's text size is set above, because the column width comes from
        // measureText at that size.
        updateLabelWidth();
    }

    // ========================================================================
    // 数据更新
    // ========================================================================

    /**
     * 写入某天的 24 小时步数数据，动态调整 Y 轴刻度。
     * <p>
     * 数据不足 24 条或为负数时用 0 填充，超出 24 条时只取前 24 条。
     *
     * @param data 各小时步数，索引 0~23
     */
    public final void setStepData(List<Integer> data) {
        // Example: a list of 10 values fills hours 0..9 and leaves 10..23 at 0; a null element or
        // a value of -5 also becomes 0.
        for (int i = 0; i < 24; i++) {
            Integer v = CollectionsKt.getOrNull(data, i);
            int val = (v != null) ? (int) v : 0;
            hourlySteps[i] = Math.max(val, 0);
        }

        // An old selection could point at an hour that is now 0, or mean a different hour of a new
        // day, so it is cleared.
        selectedHour = -1;   // 数据刷新后清除选中

        // Y 轴刻度决策：最大值 <= 1000 用默认刻度；
        // 否则放大 10% 后按步长向上取整。
        int max = 0;
        int[] hs = hourlySteps;
        if (hs.length == 0)
            throw new NoSuchElementException();
        // The maximum is taken over the clamped copy, so it is never negative; all zeros give 0
        // and the default scale.
        max = hs[0];
        for (int i = 1, lastIndex = hs.length - 1; i <= lastIndex; i++) {
            int element = hs[i];
            if (max < element)
                max = element;
        }

        if (max <= 1000) {
            scaleMax = 1_000;
            scaleLabels = SCALE_STEPS;
        } else {
            // Worked example: max 3500 gives padded 3850, step 1000 and adjusted 4000; max 1200
            // gives padded 1320, step 500 and adjusted 1500.
            int padded = Math.max(1, (int) (max * 1.1f)); // 留出 10% 余量
            int step = padded <= 2_000 ? 500
                    : padded <= 5_000 ? 1_000
                            : padded <= 20_000 ? 2_000 : 5_000;
            // Integer ceiling to a multiple of step: (3850 + 999) / 1000 = 4, and 4 × 1000 = 4000.
            int adjusted = ((padded + step - 1) / step) * step;

            scaleMax = adjusted;
            int[] labels = new int[SCALE_STEPS.length];
            for (int i = 0; i < labels.length; i++) {
                // Produces evenly spaced descending labels ending in 0, so for 4000 and five
                // intervals this yields 4000, 3200, 2400, 1600, 800, 0. Multiplying before
                // dividing keeps truncation to a single division, so 1500 gives 1500, 1200, 900,
                // 600, 300, 0.
                labels[i] = adjusted - (adjusted * i / (labels.length - 1));
            }
            scaleLabels = labels;
        }
        // The new labels may be wider, such as 14000 against 1000, so the label column and
        // therefore chartLeft are recomputed before the redraw.
        updateLabelWidth();
        invalidate();
    }

    // ========================================================================
    // 内部计算
    // ========================================================================

    /** 计算图表区域边界；空间不足时返回 null */
    public final ChartBounds computeChartBounds() {
        // Returns null before layout, when the width is 0, or when horizontal padding uses up the
        // whole view; callers then skip drawing and hit testing.
        if (getWidth() <= getPaddingLeft() + getPaddingRight()) {
            return null;
        }

        // The Y label column sits inside the left padding, so the plot starts labelWidth to its
        // right.
        float chartLeft = getPaddingLeft() + labelWidth;
        float chartRight = getWidth() - getPaddingRight();
        float chartTop = getPaddingTop() + topMargin;
        // bottomMargin is reserved below the plot for the X labels, which onDraw places on a
        // baseline inside that strip.
        float chartBottom = getHeight() - getPaddingBottom() - bottomMargin;
        float chartHeight = chartBottom - chartTop;

        // 保护：空间不足时不绘制
        if (chartHeight < 0)
            chartHeight = 0;
        if (chartHeight <= 0 || chartRight <= chartLeft) {
            return null;
        }

        // Each hour gets an equal bucket: width 360 with chartLeft 40 and no right padding gives
        // 320 / 24 ≈ 13.33 px per hour.
        float hourStep = (chartRight - chartLeft) / 24f;
        return new ChartBounds(chartLeft, chartRight, chartTop, chartBottom, chartHeight, hourStep);
    }

    /**
     * Must be called whenever scaleLabels or labelPaint's text size changes, because
     * computeChartBounds reads labelWidth directly.
     */
    public final void updateLabelWidth() {
        int[] labels = scaleLabels;
        if (labels.length == 0)
            throw new NoSuchElementException();
        // Seeds the maximum with the first label, then keeps the widest measured string over the
        // rest.
        String firstLabel = String.valueOf(labels[0]);
        float w = labelPaint.measureText(firstLabel);
        for (int i = 1, lastIndex = labels.length - 1; i <= lastIndex; i++) {
            String s = String.valueOf(labels[i]);
            w = Math.max(w, labelPaint.measureText(s));
        }
        // 至少保留最小列宽（labelWidth = 数字实际宽度 + padding，且不小于 minLabelWidth）
        labelWidth = Math.max(minLabelWidth, w + labelPadding);
    }

    // ========================================================================
    // 绘制
    // ========================================================================

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the same bounds as the touch handler, so a tap maps to the bucket drawn under it.
        ChartBounds b = computeChartBounds();
        if (b == null)
            return;

        float chartLeft = b.chartLeft;
        float chartRight = b.chartRight;

        // ---- 横向刻度虚线 ----
        int lastIndex = scaleLabels.length - 1;
        int row = 0;
        for (int value : scaleLabels) {
            // Row 0 is chartTop (scaleMax) and row 5 is chartBottom (0); a chartHeight of 200
            // gives lines at offsets 0, 40, 80, 120, 160 and 200, which match the labels drawn
            // later.
            float y = b.chartTop + row * b.chartHeight / lastIndex;
            canvas.drawLine(chartLeft, y, chartRight, y, gridPaint);
            row++;
        }

        // ---- 纵向刻度虚线 ----
        float chartBottom = b.chartBottom;
        float chartWidth = chartRight - chartLeft;
        for (int tick : HOUR_TICKS) {
            // Tick 24 lands exactly on chartRight and closes the grid on the right edge.
            float x = chartLeft + tick * chartWidth / 24f;
            canvas.drawLine(x, b.chartTop, x, chartBottom, gridPaint);
        }

        // ---- 步数柱状图 ----
        // 固定柱状图宽度，居中于小时桶
        float[] radii = new float[] { barRadius, barRadius, barRadius, barRadius, minBarHeight, minBarHeight, minBarHeight, minBarHeight };
        // The radii array holds x/y pairs clockwise from the top-left corner, so its first four
        // values round the top corners with barRadius and its last four round the bottom corners
        // with minBarHeight. Hours with 0 steps draw nothing.
        for (int hour = 0; hour < 24; hour++) {
            int val = hourlySteps[hour];
            if (val <= 0)
                continue;

            // 按 val / scaleMax 求高度（限制在 [0, 1]）
            int scaleMaxDouble = scaleMax;
            // Example: 500 steps with scaleMax 1000 and chartHeight 200 gives a ratio of 0.5 and a
            // 100 px bar; the clamp keeps the ratio within 0 to 1.
            float ratio = RangesKt.coerceIn(
                    (float) val / scaleMaxDouble, 0f, 1f);
            float barHeight = ratio * b.chartHeight;
            // A single step would give a sub-pixel bar, so every nonzero hour is drawn at least
            // minBarHeight tall.
            if (barHeight < minBarHeight)
                barHeight = minBarHeight;
            // 柱状图下边界：贴住图表底边
            // 顶边 = 下边 - barHeight
            // 从每小时步长中心线为左右各延 barWidth/2 画柱状图（固定宽度）
            float bCenter = b.hourStep / 2f + hour * b.hourStep + chartLeft;
            float half = barWidth / 2f;
            // 顶部与底部圆角由 Path 绘制
            barRect.set(bCenter - half, b.chartBottom - barHeight, bCenter + half, b.chartBottom);
            // The shared Path is reset for each hour so that earlier bars are not drawn again with
            // it.
            barPath.reset();
            barPath.addRoundRect(barRect, radii, Path.Direction.CW);
            canvas.drawPath(barPath, barPaint);
        }

        // ---- 选中态 ----
        if (selectedHour >= 0 && selectedHour < 24 && hourlySteps[selectedHour] > 0) {
            float selCenterX = b.hourStep / 2f
                    + selectedHour * b.hourStep + chartLeft;
            int selSteps = hourlySteps[selectedHour];
            int sMax = scaleMax;
            // Repeats the bar height calculation, including the minimum, so the tooltip sits above
            // the bar that was actually drawn.
            float selHeight = RangesKt.coerceIn(
                    (float) selSteps / sMax, 0f, 1f)
                    * b.chartHeight;
            if (selHeight < minBarHeight)
                selHeight = minBarHeight;

            canvas.drawLine(selCenterX, b.chartTop, selCenterX, chartBottom, tooltipBorderPaint);

            // 提示框：两行文字（时间段 + 步数），圆角背景
            int hEnd = (selectedHour + 1) % 24;
            String timeStr = String.format("%02d:00-%02d:00", new Object[]{selectedHour, hEnd});
            String stepsStr = selSteps + "步";
            float paddingX = ViewUtils.dpToPx(10f);
            float paddingY = ViewUtils.dpToPx(6f);
            float lineGap = ViewUtils.dpToPx(2f);
            float tailLen = ViewUtils.dpToPx(6f);

            float textW = Math.max(tooltipTextPaint.measureText(timeStr), tooltipTextPaint.measureText(stepsStr));
            Paint.FontMetrics fm = tooltipTextPaint.getFontMetrics();
            float lineH = fm.descent - fm.ascent;
            float vertW = textW + paddingX * 2;      // 取两行文字中较宽者
            float vertH = lineH * 2 + lineGap + paddingY * 2;
            // A corner radius of half the height makes both ends of the box fully round.
            float vertRadius = vertH / 2f;

            // 提示框水平居中于柱子，并限制在 View 内
            float boxLeft = selCenterX - vertW / 2f;
            // The upper bound is raised to at least paddingLeft because Kotlin's coerceIn throws
            // when the minimum exceeds the maximum, which a tooltip wider than the view would
            // cause; in that case the box is pinned to the left padding.
            float boxLeft2 = RangesKt.coerceIn(boxLeft, getPaddingLeft(), Math.max(getPaddingLeft(), getWidth() - getPaddingRight() - vertW));
            // 提示框位于柱顶上方，不超出顶部 padding
            float boxTop = b.chartBottom - selHeight - tailLen - vertH;
            float boxTop2 = getPaddingTop();
            if (boxTop < boxTop2)
                boxTop = boxTop2;

            labelRect.set(boxLeft2, boxTop, boxLeft2 + vertW, boxTop + vertH);
            canvas.drawRoundRect(labelRect, vertRadius, vertRadius, labelBgPaint);

            float tx = labelRect.centerX();
            // ascent is negative, so subtracting it puts the top of the first line paddingY below
            // the box top; the second baseline is one line height plus lineGap lower.
            float ty1 = labelRect.top + paddingY - fm.ascent;
            float ty2 = ty1 + lineH + lineGap;
            canvas.drawText(timeStr, tx, ty1, tooltipTextPaint);
            canvas.drawText(stepsStr, tx, ty2, tooltipTextPaint);
        }

        // ---- Y 轴纵向刻度标签 ----
        int lastSL = scaleLabels.length - 1;
        Paint lp = labelPaint;
        Paint.FontMetrics fm = lp.getFontMetrics();
        Paint.Align origAlign = lp.getTextAlign();
        // The alignment is forced and then restored because the X label loop below changes it per
        // label on this same Paint.
        lp.setTextAlign(Paint.Align.RIGHT);
        int labelRow = 0;
        for (int value : scaleLabels) {
            float y = b.chartTop + labelRow * b.chartHeight / lastSL;
            // ascent 为负、descent 为正，减去两者之和的一半使文字垂直居中于刻度线
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            // Each label's right edge ends labelPadding to the left of the plot, and labelWidth
            // reserved at least the widest label plus this padding.
            canvas.drawText(String.valueOf(value), (float) chartLeft - labelPadding, baseline, lp);
            labelRow++;
        }
        lp.setTextAlign(origAlign);

        // ---- X 轴小时标签 ----
        Paint hourPaint = labelPaint;
        // Places the text's descent 2 dp above the bottom of the bottomMargin strip.
        float hourBaseline = b.chartBottom + bottomMargin - hourPaint.getFontMetrics().descent
                - ViewUtils.dpToPxInt(2);
        Paint.Align origAlignX = hourPaint.getTextAlign();
        int index = 0;
        for (String label : HOUR_LABELS) {
            int next = index + 1;
            int tick = HOUR_TICKS[index];
            // Tick 0 maps to chartLeft and tick 24 to chartRight, and the edge alignment below
            // keeps those two labels from extending past the plot.
            float x = tick * chartWidth / 24f + chartLeft;
            // 第一个标签左对齐，最后一个右对齐，其余居中
            hourPaint.setTextAlign(index == 0 ? Paint.Align.LEFT
                    : index == HOUR_LABELS.length - 1 ? Paint.Align.RIGHT
                            : Paint.Align.CENTER);
            canvas.drawText(label, x, hourBaseline, hourPaint);
            index = next;
        }
        // Restores the alignment saved before the loop.
        hourPaint.setTextAlign(origAlignX);
    }

    // ========================================================================
    // 测量
    // ========================================================================

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // 默认高度 200dp 加上下 padding；宽度直接取父容器给定的尺寸
        int minH = ViewUtils.dpToPxInt(200) + getPaddingTop() + getPaddingBottom();
        // Width is the spec size in every mode, so under UNSPECIFIED it may be 0, and
        // computeChartBounds then returns null.
        int width = MeasureSpec.getSize(widthSpec);
        // resolveSize returns the spec size for EXACTLY, the smaller of minH and the spec size for
        // AT_MOST, and minH for UNSPECIFIED.
        int height = resolveSize(minH, heightSpec);
        setMeasuredDimension(width, height);
    }

    // ========================================================================
    // 触摸
    // ========================================================================

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            // Returning true on DOWN is what makes the view receive the following MOVE and UP
            // events; the drag flag is reset for the new gesture.
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                isDragging = false;
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - touchDownX);
                float dy = Math.abs(event.getY() - touchDownY);
                // Movement beyond touchSlop on either axis marks the gesture as a drag for the
                // rest of it; the check runs only until that happens.
                if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                    isDragging = true;
                    // 纵向拖动时允许父容器拦截
                    if (dy >= dx && getParent() != null) {
                        // Passing false lets the parent resume intercepting, so a mostly vertical
                        // drag can scroll an enclosing container.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (isDragging)
                    return true;  // 拖动后不处理点击

                float tx = event.getX();
                float ty = event.getY();

                ChartBounds b = computeChartBounds();
                // 图表区域不可用时只回调点击
                if (b != null) {
                    // A tap outside the plot rectangle, including the Y label column and the X
                    // label strip, clears the selection.
                    if (tx < b.chartLeft || tx > b.chartRight
                            || ty < b.chartTop  || ty > b.chartBottom) {
                        // 点击图表区域外：若有选中则取消
                        if (selectedHour != -1) {
                            selectedHour = -1;
                            invalidate();
                        }
                    } else {
                        // 计算可点击范围：从第一个 > 0 到最后一个 > 0
                        int firstNonZero = -1, lastNonZero = -1;
                        // Example: steps only at hours 7 and 9 give firstNonZero 7 and lastNonZero
                        // 9, so taps from the left edge of hour 7 to the right edge of hour 9 are
                        // considered.
                        for (int i = 0; i < 24; i++) {
                            if (hourlySteps[i] > 0) {
                                if (firstNonZero < 0) firstNonZero = i;
                                lastNonZero = i;
                            }
                        }
                        // 横向范围：首个有数据小时的左边界到末个有数据小时的右边界
                        float rangeLeft  = firstNonZero >= 0 ? b.chartLeft + firstNonZero * b.hourStep : b.chartLeft;
                        float rangeRight = firstNonZero >= 0 ? b.chartLeft + (lastNonZero + 1) * b.hourStep : b.chartRight;
                        // With no data at all, firstNonZero stays -1 and every tap inside the plot
                        // counts as out of range.
                        boolean inRange  = firstNonZero >= 0 && tx >= rangeLeft && tx <= rangeRight;

                        if (!inRange) {
                            // 点击到无数据区域：取消选中
                            if (selectedHour != -1) {
                                selectedHour = -1;
                                invalidate();
                            }
                        } else {
                            // 防止 tx 超越范围后 col 超出 [0,23]
                            int col = (int) ((tx - b.chartLeft) / b.hourStep);
                            col = RangesKt.coerceIn(col, 0, 23);

                            // 仅允许点击 steps > 0 的柱状图
                            if (hourlySteps[col] <= 0) {
                                if (selectedHour != -1) {
                                    selectedHour = -1;
                                    invalidate();
                                }
                            } else {
                                // Tapping the hour that is already selected turns the selection
                                // off; otherwise the selection moves to the tapped hour.
                                selectedHour = (selectedHour == col) ? -1 : col;
                                invalidate();
                            }
                        }
                    }
                }

                // Every UP that was not a drag reports a click, whether or not the selection
                // changed and whether or not bounds exist.
                super.performClick();
                return true;
            }

            // Cancel ends the gesture without a click; isDragging keeps its value until the next
            // DOWN resets it.
            case MotionEvent.ACTION_CANCEL:
                return true;

            default:
                break;
        }
        // Other actions, such as secondary pointers, go to the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Immutable snapshot of the plot geometry for the current size, a value type whose equals and
     * hashCode both cover all six fields.
     */
    public static final class ChartBounds {
        public final float chartLeft;
        public final float chartRight;
        public final float chartTop;
        public final float chartBottom;
        public final float chartHeight;
        public final float hourStep;

        public ChartBounds(float chartLeft, float chartRight, float chartTop, float chartBottom,
                    float chartHeight, float hourStep) {
            this.chartLeft  = chartLeft;
            this.chartRight = chartRight;
            this.chartTop   = chartTop;
            this.chartBottom = chartBottom;
            this.chartHeight = chartHeight;
            this.hourStep   = hourStep;
        }

        @Override
        public final int hashCode() {
            // Starts from chartLeft's hash times 31, folds in the four middle fields through
            // HashCombiner.combineHash, then adds hourStep's hash.
            int result = Float.hashCode(chartLeft) * 31;
            result = HashCombiner.combineHash(chartRight, result, 31);
            result = HashCombiner.combineHash(chartTop, result, 31);
            result = HashCombiner.combineHash(chartBottom, result, 31);
            result = HashCombiner.combineHash(chartHeight, result, 31);
            return Float.hashCode(hourStep) + result;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChartBounds)) {
                return false;
            }
            ChartBounds other = (ChartBounds) o;
            // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
            if (Float.compare(chartLeft, other.chartLeft) != 0) {
                return false;
            }
            if (Float.compare(chartRight, other.chartRight) != 0) {
                return false;
            }
            if (Float.compare(chartTop, other.chartTop) != 0) {
                return false;
            }
            if (Float.compare(chartBottom, other.chartBottom) != 0) {
                return false;
            }
            if (Float.compare(chartHeight, other.chartHeight) != 0) {
                return false;
            }
            return Float.compare(hourStep, other.hourStep) == 0;
        }

        @Override
        public final String toString() {
            return "ChartBounds(chartLeft=" + chartLeft + ", chartRight=" + chartRight + ", chartTop=" + chartTop
                    + ", chartBottom=" + chartBottom + ", chartHeight=" + chartHeight + ", hourStep=" + hourStep + ")";
        }
    }
}
