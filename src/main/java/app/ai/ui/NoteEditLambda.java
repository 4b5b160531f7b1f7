/*
 * Start-edit callback for a note-history row. It hands its captured item to the adapter's
 * onEditClick, looked up at call time, and passes no text.
 */
package app.ai.ui;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** onStartEdit: passes the item to onEditClick. */
public final class NoteEditLambda extends Lambda implements Function0 {
    public final AiNoteHistoryAdapter owner;
    public final AiNoteHistoryItem item;

    public NoteEditLambda(AiNoteHistoryAdapter owner, AiNoteHistoryItem item) {
        super(0);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        owner.onEditClick.invoke(item);
        return Unit.INSTANCE;
    }
}
