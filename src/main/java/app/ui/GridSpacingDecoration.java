/*
 * Spreads a fixed horizontal gap between the columns of a grid RecyclerView by giving each item a
 * left and right offset based on its column. Top and bottom offsets are left as passed in.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Views being removed report NO_POSITION (-1) and keep the offsets rect already holds.
        if (childAdapterPosition >= 0) {
            // The column is the adapter position modulo spanCount, so each item is counted as
            // taking exactly one span.
            int column = childAdapterPosition % this.spanCount;
            int spacing = this.spacing;
            // Each left offset plus the previous column's right offset sums to spacing, and the
            // outer edges get 0. With spanCount 3 and spacing 30, the columns get (0,20), (10,10)
            // and (20,0).
            rect.left = (column * spacing) / this.spanCount;
            rect.right = spacing - (((column + 1) * spacing) / this.spanCount);
        }
    }
}
