/*
 * Passes a face-history row click to the adapter's openDetailAction.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;

/** A tap on a face-history row opens its conversation. */
public final class ItemClickAction implements View.OnClickListener {
    public final FaceHistoryAdapter adapter;
    public final FaceHistoryItem item;

    public ItemClickAction(FaceHistoryAdapter adapter, FaceHistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The item is the one captured when the listener was built. It is not looked up by
        // position at click time.
        adapter.openDetailAction.invoke(item);
    }
}
