/*
 * Renames a note history item by passing its session id and the new title to the note view model's
 * updateHistoryTitle.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteHistoryTitleUpdate extends Lambda<Unit> implements Function2<AiNoteHistoryItem, String, Unit> {

    public final AiNoteFragment fragment;

    public NoteHistoryTitleUpdate(AiNoteFragment aiNoteFragment) {
        super(2);
        this.fragment = aiNoteFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(AiNoteHistoryItem obj, String obj2) {
        AiNoteHistoryItem item = (AiNoteHistoryItem) obj;
        String title = (String) obj2;
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the two parameters are null-checked; the session id itself is passed on unchecked,
        // so a null id reaches the view model.
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragment.getViewModel().updateHistoryTitle(item.getSessionId(), title);
        return Unit.INSTANCE;
    }
}
