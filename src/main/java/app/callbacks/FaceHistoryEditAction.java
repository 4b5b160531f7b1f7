/*
 * Kotlin function object that takes a face history item and switches that item into title-editing
 * mode through the translator fragment's view model.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaceHistoryEditAction extends Lambda implements Function1 {

    public final AiTranslatorFaceFragment fragment;

    public FaceHistoryEditAction(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        super(1);
        this.fragment = aiTranslatorFaceFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FaceHistoryItem item = (FaceHistoryItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        String sessionId = item.getSessionId();
        // startEditHistoryItem needs the session id, so an item without one is skipped with no
        // feedback to the user.
        if (sessionId != null) {
            this.fragment.getViewModel().startEditHistoryItem(sessionId);
        }
        return Unit.INSTANCE;
    }
}
