/*
 * Binds one note-history item to the adapter's onTitleSave, so the holder can save a title with
 * only its text.
 */
package app.ai.ui;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Title-confirm lambda used by AiNoteHistoryAdapter. */
public final class NoteTitleLambda extends Lambda implements Function1 {
    public final AiNoteHistoryAdapter owner;
    public final AiNoteHistoryItem item;

    public NoteTitleLambda(AiNoteHistoryAdapter owner, AiNoteHistoryItem item) {
        super(1);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p0) {
        String it = (String) p0;
        // A null title throws here, so onTitleSave never receives null.
        Intrinsics.checkNotNullParameter(it, "title");
        // onTitleSave is read from the adapter on each call, so a callback replaced later is the
        // one used.
        owner.onTitleSave.invoke(item, it);
        return Unit.INSTANCE;
    }
}
