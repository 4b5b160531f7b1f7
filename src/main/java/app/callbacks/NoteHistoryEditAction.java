/*
 * Starts title editing for a note history item: it first switches the note fragment to its history
 * tab, then tells the view model which session to edit.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteHistoryEditAction extends Lambda<Unit> implements Function1<AiNoteHistoryItem, Unit> {

    public final AiNoteFragment fragment;

    public NoteHistoryEditAction(AiNoteFragment aiNoteFragment) {
        super(1);
        this.fragment = aiNoteFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AiNoteHistoryItem obj) {
        AiNoteHistoryItem item = (AiNoteHistoryItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        AiNoteFragment fragment = this.fragment;
        fragment.switchHistoryTab();
        // Unlike the face history variant, the session id is passed on without a null check, so a
        // null id reaches the view model.
        fragment.getViewModel().startEditHistoryItem(item.getSessionId());
        return Unit.INSTANCE;
    }
}
