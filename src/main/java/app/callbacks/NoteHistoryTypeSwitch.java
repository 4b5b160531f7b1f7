/*
 * Follows the same steps as selecting a note history session: switch to the history tab, then call
 * switchHistory with the item's session id and a flag taken from its type.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteHistoryTypeSwitch extends Lambda<Unit> implements Function1<AiNoteHistoryItem, Unit> {

    public final AiNoteFragment fragment;

    public NoteHistoryTypeSwitch(AiNoteFragment aiNoteFragment) {
        super(1);
        this.fragment = aiNoteFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AiNoteHistoryItem obj) {
        AiNoteHistoryItem item = (AiNoteHistoryItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        AiNoteFragment fragment = this.fragment;
        fragment.switchHistoryTab();
        String sessionId = item.getSessionId();
        Integer type = item.getType();
        // A type of 1 gives true; null or any other number gives false, so an item with no type
        // opens as the false case.
        AiNoteFragment.switchHistory(fragment, sessionId, type != null && type.intValue() == 1);
        return Unit.INSTANCE;
    }
}
