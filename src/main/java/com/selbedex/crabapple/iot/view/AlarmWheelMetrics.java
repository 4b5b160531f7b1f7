package com.selbedex.crabapple.iot.view;

import android.content.res.Resources;

import com.selbedex.crabapple.R;

import kotlin.Pair;

/**
 * Row geometry of an AlarmWheelColumn. Offsets are measured from the selected row: row i (relative
 * to the selection) sits i rows of one text line plus one gap away, and the scroll offset of the
 * column is the negative of that.
 */
public final class AlarmWheelMetrics {
    public final int textLinePx;
    public final int gapPx;
    public final int curtainPx;

    public AlarmWheelMetrics(int textLinePx, int gapPx, int curtainPx) {
        this.textLinePx = textLinePx;
        this.gapPx = gapPx;
        this.curtainPx = curtainPx;
    }

    private int rowStep() {
        return Math.max(1, textLinePx + gapPx);
    }

    public final int offsetOf(int index) {
        return index * rowStep();
    }

    public final int indexAt(float offset) {
        return (int) Math.floor(offset / rowStep());
    }

    /**
     * Relative index of the row nearest the centre at this scroll offset; without wrap-around it
     * stays inside the item list.
     */
    public final int findNearestIndex(float scrollOffset, int selectedIndex, int size, boolean circular) {
        int index = Math.round(-scrollOffset / rowStep());
        if (!circular && size > 0) {
            index = Math.max(-selectedIndex, Math.min(index, size - 1 - selectedIndex));
        }
        return index;
    }

    /**
     * Allowed scroll offsets for the current selection: the first and last item can reach the
     * centre, and a wrapping wheel is not limited.
     */
    public final Pair<Integer, Integer> offsetRange(int selectedIndex, int size, boolean circular) {
        if (circular || size <= 0) {
            return new Pair<>(Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        }
        return new Pair<>(-offsetOf(size - 1 - selectedIndex), offsetOf(selectedIndex));
    }

    public static final class Factory {
        public static AlarmWheelMetrics fromResources(Resources resources) {
            int itemHeight = resources.getDimensionPixelSize(R.dimen.alarm_wheel_item_height);
            int gap = resources.getDimensionPixelSize(R.dimen.alarm_wheel_gap);
            return new AlarmWheelMetrics(itemHeight, gap, itemHeight);
        }
    }
}
