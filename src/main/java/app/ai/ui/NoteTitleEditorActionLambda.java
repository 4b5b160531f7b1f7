/*
 * Editor-action callback for a note-history title field, wrapped by EditorActionAdapter. When the
 * keyboard action is DONE, it commits the field's text through the row's holder. The adapter
 * unboxes the returned Boolean, which tells Android whether the action was consumed.
 */
package app.ai.ui;

import android.view.inputmethod.EditorInfo;
import com.selbedex.crabapple.ai.view.AiNoteHistoryTitleEditText;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** On IME action DONE (6) commits the note title through the holder. */
public final class NoteTitleEditorActionLambda extends Lambda implements Function3 {
    public final AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder;
    public final AiNoteHistoryTitleEditText editText;
    public final Function1<String, Unit> onConfirmTitle;

    public NoteTitleEditorActionLambda(
            AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder, AiNoteHistoryTitleEditText editText, NoteTitleLambda onConfirmTitle) {
        super(3);
        this.holder = holder;
        this.editText = editText;
        this.onConfirmTitle = onConfirmTitle;
    }

    @Override
    public final Object invoke(
            Object v, Object a, Object e) {
        // actionId arrives boxed. Any Number is accepted and read as an int.
        int actionId = ((Number) a).intValue();
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Function1<String, Unit> onConfirmTitle = this.onConfirmTitle;
            holder.commitTitle(editText, onConfirmTitle);
            return true;
        }
        // Any other action id falls through to the platform's default handling.
        return false;
    }
}
