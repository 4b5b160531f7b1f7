/*
 * Focus callback for a note-history title field, reached through FocusChangeAdapter, that commits
 * the title through the row's holder when focus leaves the field. It shares the holder's
 * suppressFocus flag with DeferredActionRunnable, which clears that flag. It reads
 * editingSessionId through NoteSessionCheck at the moment focus is lost.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Focus-loss while editing = treat as commit. */
public final class NoteEditFocusLambda extends Lambda implements Function2 {
    public final AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder;
    public final Function0<Boolean> isEditingSupplier;
    public final AiNoteHistoryTitleEditText text;
    public final Function1<String, Unit> onConfirmTitle;

    public NoteEditFocusLambda(
            AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder, NoteSessionCheck isEditingSupplier, AiNoteHistoryTitleEditText text, NoteTitleLambda onConfirmTitle) {
        super(2);
        this.holder = holder;
        this.isEditingSupplier = isEditingSupplier;
        this.text = text;
        this.onConfirmTitle = onConfirmTitle;
    }

    @Override
    public final Object invoke(Object view, Object has) {
        View v = (View) view;
        if (!((Boolean) has).booleanValue()) {
            final AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder = this.holder;
            // The text stays uncommitted on focus loss while suppressFocus is true, or while
            // another row's session is the one being edited.
            if (!holder.suppressFocus && isEditingSupplier.invoke().booleanValue()) {
                final Function1<String, Unit> onConfirmTitle = this.onConfirmTitle;
                holder.commitTitle(text, onConfirmTitle);
            }
        }
        return Unit.INSTANCE;
    }
}
