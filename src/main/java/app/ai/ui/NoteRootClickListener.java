package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

/**
 * A tap on a note row: while the row's title is being edited the tap goes to the edit action,
 * otherwise it opens the note.
 */
public final class NoteRootClickListener implements View.OnClickListener {
    public final boolean isEditing;
    public final View.OnClickListener startEditingAction;
    public final AiNoteHistoryAdapter adapter;
    public final AiNoteHistoryItem item;

    public NoteRootClickListener(boolean isEditing, View.OnClickListener startEditingAction, AiNoteHistoryAdapter adapter, AiNoteHistoryItem item) {
        this.isEditing = isEditing;
        this.startEditingAction = startEditingAction;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (isEditing) {
            startEditingAction.onClick(v);
        } else {
            adapter.getOnOpenClick().invoke(item);
        }
    }
}
