/*
 * Builds a fixed month grid of 42 day cells arranged as six horizontal rows of seven. The
 * constructor first creates every cell as a FrameLayout holding one centred TextView and keeps
 * them in daySlots. It then lays them out row by row into dayRows and adds those rows to this
 * vertical layout. Both arrays are public and fixed after construction, so the cell at row r,
 * column c is daySlots[r * 7 + c].
 */
package com.selbedex.crabapple.iot.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Objects;

import app.ui.ViewUtils;

/**
 * 月视图日网格
 */
public final class CalendarMonthDayGridView extends LinearLayout {
    public CalendarMonthDayGridView(Context context) {
        this(context, null);
    }

    public CalendarMonthDayGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 6 行 × 7 列的日格
        final int n = 42;
        DaySlot[] slots = new DaySlot[n];
        for (int i = 0; i < n; i++) {
            FrameLayout fl = new FrameLayout(getContext());
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15f);
            tv.setIncludeFontPadding(false);
            fl.addView(tv);
            slots[i] = new DaySlot(fl, tv);
        }
        daySlots = slots;
        setOrientation(VERTICAL);
        // Each row is 44dp tall and each label a 36dp square centred in its cell, which leaves 4dp
        // spare above and below every label.
        int cellPx = ViewUtils.dpToPxInt(44);
        int labelSizePx = ViewUtils.dpToPxInt(36);

        final int rows = 6;
        dayRows = new LinearLayout[rows];
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, cellPx);
            row.setLayoutParams(rowLp);
            for (int c = 0; c < 7; c++) {
                // Slots map in row-major order: row i, column c uses slot i * 7 + c. Row 2, column
                // 3 is slot 17, and the last cell, row 5, column 6, is slot 41.
                DaySlot slot = daySlots[i * 7 + c];
                FrameLayout container = slot.container;
                TextView label = slot.label;
                // Width 0 with weight 1 splits the row's width equally among the seven cells,
                // whatever width the view is given.
                container.setLayoutParams(new LayoutParams(0, cellPx, 1f));
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
                        labelSizePx, labelSizePx, Gravity.CENTER);
                label.setLayoutParams(fp);
                row.addView(slot.container);
            }
            dayRows[i] = row;
        }
        for (final LinearLayout dayRow : dayRows) {
            addView(dayRow);
        }
    }

    public final LinearLayout[] dayRows;

    /**
     * 日格内容视图（容器 + 文本）
     */
    public static final class DaySlot {
        /**
         * Each slot is built in the constructor with its label already added as the container's
         * only child.
         */
        public final FrameLayout container;
        public final TextView label;

        public DaySlot(FrameLayout container, TextView label) {
            this.container = container;
            this.label = label;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DaySlot)) {
                return false;
            }
            DaySlot other = (DaySlot) o;
            if (!Objects.equals(container, other.container)) {
                return false;
            }
            return Objects.equals(label, other.label);
        }

        @Override
        public final int hashCode() {
            // Unlike equals, which compares through Objects.equals, this dereferences both views,
            // so a DaySlot holding a null view throws NullPointerException here.
            return container.hashCode() * 31 + label.hashCode();
        }

        @Override
        public final String toString() {
            return "DaySlot(container=" + container + ", label=" + label + ")";
        }
    }

    public final DaySlot[] daySlots;
}
