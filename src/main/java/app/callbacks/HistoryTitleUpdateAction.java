/*
 * Receives a history item and its new title, and forwards the item id, its session id and the
 * title to the view model's updateHistoryTitle. The title is not trimmed or checked for emptiness
 * here, and no commit guard runs first.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action that updates the title of a history item.
 */
public final class HistoryTitleUpdateAction extends Lambda<kotlin.Unit> implements Function2<com.selbedex.crabapple.ai.model.SimultaneousHistoryItem, String, kotlin.Unit> {
    public final AiTranslatorSimultaneousFragment fragment;

    public HistoryTitleUpdateAction(AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment) {
        super(2);
        this.fragment = aiTranslatorSimultaneousFragment;
    }

    @Override
    public final kotlin.Unit invoke(com.selbedex.crabapple.ai.model.SimultaneousHistoryItem obj, String obj2) {
        SimultaneousHistoryItem simultaneousHistoryItem = (SimultaneousHistoryItem) obj;
        String title = (String) obj2;
        Intrinsics.checkNotNullParameter(simultaneousHistoryItem, "item");
        // A null item or title throws here, before the view model is called.
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragment.getViewModel().updateHistoryTitle(simultaneousHistoryItem.getId(), simultaneousHistoryItem.getSessionId(), title);
        return Unit.INSTANCE;
    }
}
