/*
 * Click handler for a translation history row's delete button; it reports the row's item to the
 * adapter's onItemDelete callback.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;

public final class HistoryItemDeleteListener implements View.OnClickListener {

    public final TranslationHistoryAdapter adapter;
    public final TextTranslationHistoryItem item;

    public HistoryItemDeleteListener(TranslationHistoryAdapter itemadapter, TextTranslationHistoryItem texttranslationhistoryitem) {
        adapter = itemadapter;
        item = texttranslationhistoryitem;
    }

    @Override
    public final void onClick(View view) {
        // Passes the item captured when the row was bound, not a position, so later list shifts do
        // not change which item is reported.
        adapter.onItemDelete.invoke(item);
    }
}
