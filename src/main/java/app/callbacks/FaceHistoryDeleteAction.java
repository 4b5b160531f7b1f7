/*
 * Deferred delete of one face history item: it holds the fragment and the item until invoked, then
 * asks the fragment's view model to delete that item and returns Unit. FaceHistoryItemAction
 * builds one for each item and hands it to the delete confirmation dialog.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaceHistoryDeleteAction extends Lambda implements Function0 {
    public final AiTranslatorFaceFragment fragment;
    public final FaceHistoryItem item;

    public FaceHistoryDeleteAction(AiTranslatorFaceFragment aiTranslatorFaceFragment, FaceHistoryItem faceHistoryItem) {
        super(0);
        fragment = aiTranslatorFaceFragment;
        item = faceHistoryItem;
    }

    @Override
    public final Object invoke() {
        AiTranslatorFaceFragment aiTranslatorFaceFragment = fragment;
        aiTranslatorFaceFragment.getViewModel().deleteHistoryItem(item);
        return Unit.INSTANCE;
    }
}
