/*
 * Opens the detail screen for a tapped face history item. A non-blank session id is put in the
 * "sessionId" extra of a router navigation to the detail route, started from the fragment's
 * activity; otherwise a toast is shown and no navigation happens.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;

import com.therouter.router.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FaceHistoryOpenDetail extends Lambda implements Function1 {

    public final AiTranslatorFaceFragment fragment;

    public FaceHistoryOpenDetail(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        super(1);
        this.fragment = aiTranslatorFaceFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // True when the session id cannot identify a record: null, empty or whitespace only, for
        // example "  " counts as blank.
        boolean zD;
        FaceHistoryItem item = (FaceHistoryItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        String sessionId = item.getSessionId();
        if (sessionId == null || StringsKt.isBlank(sessionId)) {
            zD = true;
        } else {
            zD = false;
        }
        AiTranslatorFaceFragment fragment = this.fragment;
        if (!zD) {
            Navigator routeBuilder = new Navigator("/ai/face/history/detail");
            routeBuilder.getExtras().putString("sessionId", sessionId);
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity at the moment of the tap.
            routeBuilder.navigation(fragment.requireActivity());
            return Unit.INSTANCE;
        }
        fragment.showToast("该记录缺少会话信息");
        return Unit.INSTANCE;
    }
}
