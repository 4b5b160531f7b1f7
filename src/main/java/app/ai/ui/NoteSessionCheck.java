package app.ai.ui;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tells whether this row's session is the one currently being edited in the
 * note-history list.
 */
public final class NoteSessionCheck extends Lambda implements Function0 {
    public final AiNoteHistoryItem item;
    public final AiNoteHistoryAdapter owner;

    public NoteSessionCheck(AiNoteHistoryAdapter owner, AiNoteHistoryItem item) {
        super(0);
        this.item = item;
        this.owner = owner;
    }

    /**
     * Reads owner.editingSessionId on every call, so the answer follows later edit changes, not
     * the value when this object was built.
     */
    @Override
    public final Object invoke() {
        return Boolean.valueOf(Intrinsics.areEqual(item.getSessionId(), owner.editingSessionId));
    }
}
