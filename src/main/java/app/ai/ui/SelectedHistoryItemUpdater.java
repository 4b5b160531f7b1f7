/*
 * Kotlin Function2 lambda taking a View and a Boolean that asks a history view holder to confirm
 * its edit of one SimultaneousHistoryItem when the flag is false.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

public final class SelectedHistoryItemUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final HistoryAdapter.HistoryViewHolder holder;
    public final SimultaneousHistoryItem item;
    public final HistoryAdapter owner;

    public SelectedHistoryItemUpdater(HistoryAdapter.HistoryViewHolder holder, SimultaneousHistoryItem item, HistoryAdapter owner) {
        super(2);

        this.holder = holder;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // The generic entry point unboxes both arguments, delegates to the typed overload and
        // returns Unit, as Kotlin function types require.
        invoke((View) obj, ((Boolean) obj2).booleanValue());

        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(View view, boolean z) {
        // Confirms the edit when called with false for the item the adapter is editing
        Long editingItemId = owner.editingItemId;
        // Besides a false flag, the holder must not be in edit mode and editingItemId must be
        // non-null and equal this item's id; e.g. editingItemId 3 with item 5 does nothing.
        if (!z && !holder.isEditMode && editingItemId != null && item.getId() == editingItemId.longValue()) {

            holder.confirmEdit(item);
        }
    }
}
