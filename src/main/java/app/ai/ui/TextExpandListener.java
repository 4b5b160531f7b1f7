/*
 * Click handler for an expand icon in the translation history list. It adds or removes one item's
 * id in the adapter's source or target expanded-id set, then rebinds that row so bindExpandable
 * draws it in the new state.
 */
package app.ai.ui;

import android.view.View;

import java.util.Set;

public final class TextExpandListener implements View.OnClickListener {

    public final boolean isSource;
    public final TranslationHistoryAdapter.HistoryViewHolder holder;
    public final TranslationHistoryAdapter adapter;
    public final long itemId;

    public TextExpandListener(boolean flag, TranslationHistoryAdapter.HistoryViewHolder historyviewholder, TranslationHistoryAdapter itemadapter, long itemId) {
        isSource = flag;
        holder = historyviewholder;
        adapter = itemadapter;

        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        // Toggles the expanded state of the source or target text and rebinds the item
        if (isSource) {
            Set sourceIds = adapter.expandedSourceIds;
            // contains, remove and add box the long id to Long, matching the Long values
            // bindExpandable looks up; e.g. if id 12 is present it is removed and the text
            // collapses.
            if (sourceIds.contains(itemId)) {
                sourceIds.remove(itemId);
            } else {
                sourceIds.add(itemId);
            }
        } else {
            Set targetIds = adapter.expandedTargetIds;
            if (targetIds.contains(itemId)) {
                targetIds.remove(itemId);
            } else {
                targetIds.add(itemId);
            }
        }
        adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
