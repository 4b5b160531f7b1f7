package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;

/** The delete icon of a face-history row hands the row to the item action, which asks before deleting. */
public final class DeleteClickAction implements View.OnClickListener {
    public final FaceHistoryAdapter adapter;
    public final FaceHistoryItem item;

    public DeleteClickAction(FaceHistoryAdapter adapter, FaceHistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.itemAction.invoke(item);
    }
}
