package app.ai.ui;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;

/** Starts editing a face-history row's title: marks the row as the one being edited and reports it. */
public final class EditToggleAction implements Runnable {
    public final FaceHistoryAdapter adapter;
    public final FaceHistoryItem item;

    public EditToggleAction(FaceHistoryAdapter adapter, FaceHistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {
        adapter.editingSessionId = item.getSessionId();
        adapter.notifyDataSetChanged();
        adapter.editAction.invoke(item);
    }
}
