/*
 * Function object called with a face history item and the new title text, which forwards both to
 * the view model's updateHistoryTitle, keyed by the item's session id.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaceHistoryTitleUpdate extends Lambda implements Function2 {

    public final AiTranslatorFaceFragment fragment;

    public FaceHistoryTitleUpdate(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        super(2);
        this.fragment = aiTranslatorFaceFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FaceHistoryItem item = (FaceHistoryItem) obj;
        String title = (String) obj2;
        Intrinsics.checkNotNullParameter(item, "item");
        // Both arguments are checked with Kotlin intrinsics, so a null throws before any update is
        // attempted.
        Intrinsics.checkNotNullParameter(title, "title");
        String sessionId = item.getSessionId();
        // A null session id drops the rename without notice; an empty title string is still
        // forwarded.
        if (sessionId != null) {
            this.fragment.getViewModel().updateHistoryTitle(sessionId, title);
        }
        return Unit.INSTANCE;
    }
}
