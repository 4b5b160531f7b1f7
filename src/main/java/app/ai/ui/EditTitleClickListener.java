/*
 * Click handler for the edit button of a note-history row that either commits the typed title or
 * asks to begin editing. isEditing is captured when the listener is built. A row whose editing
 * state changes therefore needs a new listener, or the click acts on the old state. Each
 * Intrinsics check throws if its captured value is null.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Commits the title while editing, otherwise starts editing.
 */
public final class EditTitleClickListener implements View.OnClickListener {
    public final boolean isEditing;
    public final AiNoteHistoryAdapter.AiNoteHistoryViewHolder owner;
    public final AiNoteHistoryTitleEditText editView;
    public final Function1 onConfirmTitle;
    public final Function0 onStartEdit;

    public EditTitleClickListener(boolean isEditing, AiNoteHistoryAdapter.AiNoteHistoryViewHolder owner, AiNoteHistoryTitleEditText editView, NoteTitleLambda onConfirmTitle, NoteEditLambda onStartEdit)
    {
        this.isEditing = isEditing;
        this.owner = owner;
        this.editView = editView;
        this.onConfirmTitle = onConfirmTitle;
        this.onStartEdit = onStartEdit;
    }

    @Override
    public final void onClick(View v) {
        AiNoteHistoryAdapter.AiNoteHistoryViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AiNoteHistoryTitleEditText editView = this.editView;
        Intrinsics.checkNotNullParameter(editView, "$editView");
        Function1 onConfirmTitle = this.onConfirmTitle;
        Intrinsics.checkNotNullParameter(onConfirmTitle, "$onConfirmTitle");
        Function0 onStartEdit = this.onStartEdit;
        Intrinsics.checkNotNullParameter(onStartEdit, "$onStartEdit");
        // Committing passes onConfirmTitle to the holder, and that feeds the adapter's title save.
        // Starting an edit only runs onStartEdit and does not touch the text field here.
        if (isEditing) {
            owner.commitTitle(editView, onConfirmTitle);
        } else {
            onStartEdit.invoke();
        }
    }
}
