/*
 * Rx consumer for clicks on a simultaneous-history row. It opens the item through the adapter's
 * onItemClick unless that row is the one being edited.
 */
package app.ai.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class SimultaneousClickConsumer<T extends Object> implements Consumer {
    public final Object layout;
    public final HistoryAdapter owner;
    public final SimultaneousHistoryItem item;

    public SimultaneousClickConsumer(ConstraintLayout layout, HistoryAdapter owner, SimultaneousHistoryItem item) {
        this.layout = layout;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        ConstraintLayout this_ = (ConstraintLayout) layout;
        HistoryAdapter owner = this.owner;
        final Long editing = owner.editingItemId;
        final SimultaneousHistoryItem item = this.item;
        // With this item's id 5: if editingItemId is null or 7, the click goes through; if it is
        // 5, the click is ignored and the row stays in edit.
        if (editing == null || editing.longValue() != item.getId()) {
            owner.onItemClick.invoke(item);
        }
    }
}
