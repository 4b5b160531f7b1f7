/*
 * Turns a request on one note history item into a confirmation prompt: it wraps the item in a
 * NoteHistoryDeleteAction and shows the note delete confirmation dialog with it, leaving the
 * delete itself to that action.
 */
package app.callbacks;

import android.content.Context;

import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import app.dialog2.NoteDeleteConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoteHistoryItemClickHandler extends Lambda<Unit> implements Function1<AiNoteHistoryItem, Unit> {
    public final AiNoteFragment fragment;

    public NoteHistoryItemClickHandler(AiNoteFragment aiNoteFragment) {
        super(1);
        fragment = aiNoteFragment;
    }

    @Override
    public final Unit invoke(AiNoteHistoryItem obj) {
        AiNoteHistoryItem it = (AiNoteHistoryItem) obj;
        AiNoteFragment aiNoteFragment = fragment;
        NoteHistoryDeleteAction deleteAction = new NoteHistoryDeleteAction(aiNoteFragment, it);
        // requireContext would throw on a detached fragment, so in that case the dialog is skipped
        // and the built action is discarded.
        if (aiNoteFragment.isAdded()) {
            Context context = aiNoteFragment.requireContext();
            NoteDeleteConfirmDialog.Launcher.show(context, deleteAction);
        }
        return Unit.INSTANCE;
    }
}
