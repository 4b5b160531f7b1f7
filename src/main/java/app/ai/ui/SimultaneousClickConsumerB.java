/*
 * Rx consumer for the action button of a simultaneous-history row. Its meaning depends on the
 * row's state when the consumer was created: it either confirms the current edit through the
 * holder or deletes the item through the adapter.
 */
package app.ai.ui;

import android.view.View;
import android.widget.ImageView;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class SimultaneousClickConsumerB<T extends Object> implements Consumer {
    public final Object view;
    public final boolean isEditing;
    public final HistoryAdapter.HistoryViewHolder holder;
    public final SimultaneousHistoryItem item;
    public final HistoryAdapter owner;

    public SimultaneousClickConsumerB(
            ImageView view, boolean isEditing, HistoryAdapter.HistoryViewHolder holder, SimultaneousHistoryItem item, HistoryAdapter owner) {
        this.view = view;
        this.isEditing = isEditing;
        this.holder = holder;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        View this_ = (View) view;
        // isEditing is captured at construction. After the row's state changes, the consumer must
        // be rebuilt, or a click confirms or deletes according to the old state.
        if (isEditing) {
            holder.confirmEdit(item);
        } else {
            owner.onItemDelete.invoke(item);
        }
    }
}
