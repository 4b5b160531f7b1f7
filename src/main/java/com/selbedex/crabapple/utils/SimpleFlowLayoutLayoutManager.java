/*
 * Arranges RecyclerView items left to right and wraps them onto a new row when the next item would
 * pass the right padding edge. On each layout pass all attached views are scrapped, and every
 * adapter position is fetched, measured and placed again from the top-left padding corner. Each
 * row is as tall as its tallest item.
 */
package com.selbedex.crabapple.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义流式布局管理器。
 * 实现子项自动换行排列：当一行放不下时，自动折返到下一行。
 */
public final class SimpleFlowLayoutLayoutManager extends LinearLayoutManager {

    /**
     * The horizontal orientation goes to LinearLayoutManager, but item positions are computed by
     * onLayoutChildren below.
     */
    public SimpleFlowLayoutLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        detachAndScrapAttachedViews(recycler);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int maxRight = getPaddingLeft();
        int lineHeight = 0;

        int count = getItemCount();
        for (int index = 0; index < count; index++) {
            View child = recycler.getViewForPosition(index);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);

            // 放不下且当前行已有子项时换行
            if (maxRight + width > getWidth() - getPaddingRight() && maxRight > getPaddingLeft()) {
                left = (getPaddingLeft());
                top += lineHeight;
                lineHeight = 0;
            } else {
                left = maxRight;
            }

            int right = left + width;
            int bottom = top + height;
            layoutDecoratedWithMargins(child, left, top, right, bottom);
            lineHeight = Math.max(lineHeight, height);
            maxRight = right;
        }
    }
}
