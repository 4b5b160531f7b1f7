/*
 * Zero-argument function object that, when invoked, deletes one captured note history item through
 * the note fragment's view model.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoteHistoryDeleteAction extends Lambda implements Function0 {

    public final AiNoteFragment fragment;

    /**
     * The item is fixed at construction, so each deletion needs its own instance.
     */
    public final AiNoteHistoryItem item;

    public NoteHistoryDeleteAction(AiNoteFragment aiNoteFragment, AiNoteHistoryItem aiNoteHistoryItem) {
        super(0);
        this.fragment = aiNoteFragment;
        this.item = aiNoteHistoryItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AiNoteFragment fragment = this.fragment;
        fragment.getViewModel().deleteHistoryItem(this.item);
        return Unit.INSTANCE;
    }
}
