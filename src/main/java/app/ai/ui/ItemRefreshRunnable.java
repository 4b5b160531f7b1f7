/*
 * Deferred task that makes the translation history adapter rebind one row, using the position its
 * view holder has at the moment the task runs rather than when it was posted.
 */
package app.ai.ui;

public final class ItemRefreshRunnable implements Runnable {

    public final TranslationHistoryAdapter adapter;
    public final TranslationHistoryAdapter.HistoryViewHolder holder;

    public ItemRefreshRunnable(TranslationHistoryAdapter itemadapter, TranslationHistoryAdapter.HistoryViewHolder historyviewholder) {
        adapter = itemadapter;
        holder = historyviewholder;
    }

    @Override
    public final void run() {
        adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
