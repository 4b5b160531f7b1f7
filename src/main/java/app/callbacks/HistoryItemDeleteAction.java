/*
 * Deletes the captured history item through the view model, identified by both its id and its
 * session id. Unlike the edit and open actions, it does not first commit a pending title edit, and
 * it asks for no confirmation itself.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that deletes a history item.
 */
public final class HistoryItemDeleteAction extends Lambda implements Function0 {
    public final AiTranslatorSimultaneousFragment fragment;
    public final SimultaneousHistoryItem item;

    public HistoryItemDeleteAction(AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment, SimultaneousHistoryItem simultaneousHistoryItem) {
        // Arity 0: the item is captured at construction, not passed to invoke.
        super(0);
        this.fragment = aiTranslatorSimultaneousFragment;
        this.item = simultaneousHistoryItem;
    }

    @Override
    public final Object invoke() {
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = this.fragment;
        aiTranslatorSimultaneousFragment.getViewModel().deleteHistoryItem(this.item.getId(), this.item.getSessionId());
        return Unit.INSTANCE;
    }
}
