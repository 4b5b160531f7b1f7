/*
 * Starts title editing for the tapped history item, identified only by its id. The fragment's
 * commitEditingIfNeeded runs first, and editing starts only when it returns false. A true result
 * consumes the tap, so a tap handled by the commit step does not also start editing.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action that enters title editing mode for the selected history item.
 */
public final class HistoryItemEditAction extends Lambda<kotlin.Unit> implements Function1<com.selbedex.crabapple.ai.model.SimultaneousHistoryItem, kotlin.Unit> {
    public final AiTranslatorSimultaneousFragment fragment;

    public HistoryItemEditAction(AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment) {
        super(1);
        this.fragment = aiTranslatorSimultaneousFragment;
    }

    @Override
    public final kotlin.Unit invoke(com.selbedex.crabapple.ai.model.SimultaneousHistoryItem obj) {
        SimultaneousHistoryItem simultaneousHistoryItem = (SimultaneousHistoryItem) obj;
        // A null item fails here with an exception before the fragment is touched.
        Intrinsics.checkNotNullParameter(simultaneousHistoryItem, "item");
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = this.fragment;
        if (!aiTranslatorSimultaneousFragment.commitEditingIfNeeded()) {
            aiTranslatorSimultaneousFragment.getViewModel().startEditHistoryItem(simultaneousHistoryItem.getId());
        }
        return Unit.INSTANCE;
    }
}
