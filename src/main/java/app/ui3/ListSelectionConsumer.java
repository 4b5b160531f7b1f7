/*
 * Moves the single selection in a ColorSwatchAdapter to the clicked position, redraws the old and
 * new rows, and reports the chosen color through onColorSelected.
 */
package app.ui3;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 颜色条目点击事件 */
public final class ListSelectionConsumer<T> implements Consumer<Unit> {
    public final Object view;
    public final int position;
    public final ColorSwatchAdapter adapter;

    public ListSelectionConsumer(View view, ColorSwatchAdapter adapter, int pos) {
        this.view = view;
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        int oldPosition = adapter.selectedIndex;
        adapter.selectedIndex = position;
        List colors = adapter.colors;
        // The previous index is redrawn only if it is a valid row, so a negative or out-of-range
        // value is skipped; e.g. moving from 2 to 5 redraws rows 2 and 5, then passes
        // colors.get(5).
        if (oldPosition >= 0 && oldPosition < colors.size()) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(position);
        Function1 listener = adapter.onColorSelected;
        if (listener != null) {
            listener.invoke(adapter.colors.get(position));
        }
    }
}
