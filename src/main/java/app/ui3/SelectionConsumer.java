/*
 * Handles a click on a ColorPickerAdapter swatch in one of two ways, fixed at construction. When
 * selected is true it opens a ColorPickerDialog, whose result is forwarded through
 * PositionForwarder to onColorPicked. Otherwise it moves the adapter's selection to this position
 * and reports the position through onColorSelected.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import app.dialog.ColorPickerDialog;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 颜色点击事件 */
public final class SelectionConsumer<T> implements Consumer<Unit> {
    public final Object view;
    public final boolean selected;
    public final ColorPickerAdapter.ColorViewHolder holder;
    public final ColorPickerAdapter adapter;
    public final int position;

    public SelectionConsumer(View view, boolean selected, ColorPickerAdapter.ColorViewHolder holder, ColorPickerAdapter adapter, int pos) {
        this.view = view;
        this.selected = selected;
        this.holder = holder;
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        if (selected) { // 自定义颜色：打开拾色器对话框
            Context holderContext = holder.itemView.getContext();
            Intrinsics.checkNotNull(holderContext);
            new ColorPickerDialog(holderContext, new PositionForwarder(adapter)).show();
        } else {
            int oldPosition = adapter.selectedIndex;
            // Rows are redrawn only when the selection actually moves, but the listener is still
            // called when the same swatch is clicked again; e.g. moving from 1 to 4 redraws rows 1
            // and 4, then passes 4.
            if (oldPosition != position) {
                adapter.selectedIndex = position;
                adapter.notifyItemChanged(oldPosition);
                adapter.notifyItemChanged(position);
            }
            Function1 listener = adapter.onColorSelected;
            if (listener != null) {
                listener.invoke(position);
            }
        }
    }
}
