/*
 * Callback that commits the title currently in the holder's etTitle field, but only if the row was
 * in editing mode when this lambda was built. The title is saved through a new NoteTitleLambdaB
 * for the same adapter and item.
 */
package app.ai.ui;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;
import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Commits the title edit when the row is in editing mode. */
public final class NoteEditStartLambda extends Lambda implements Function0 {
    public final boolean isEditing;
    public final AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder;
    public final AiNoteHistoryAdapter owner;
    public final AiNoteHistoryItem item;

    public NoteEditStartLambda(boolean isEditing, AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder, AiNoteHistoryAdapter owner, AiNoteHistoryItem item) {
        super(0);
        this.isEditing = isEditing;
        this.holder = holder;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // isEditing is fixed when the lambda is built. When it is false, calling this does
        // nothing.
        if (isEditing) {
            AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder = this.holder;
            AiNoteHistoryTitleEditText etTitle = holder.binding.etTitle;
            // Throws if the binding's title view is null, before anything is committed.
            Intrinsics.checkNotNullExpressionValue(etTitle, "etTitle");
            holder.commitTitle(etTitle, new NoteTitleLambdaB(owner, item));
        }
        return Unit.INSTANCE;
    }
}
