/*
 * Binds one face-history item to the adapter's title-update action, so the holder can confirm a
 * title with only its text.
 */
package app.ai.ui;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Title-confirm lambda used by FaceHistoryAdapter. */
public final class FaceTitleLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final FaceHistoryAdapter presenter;
    public final FaceHistoryItem item;

    public FaceTitleLambda(FaceHistoryAdapter presenter, FaceHistoryItem item) {
        super(1);
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final Unit invoke(String p0) {
        String it = (String) p0;
        // A null title throws here, before the adapter's action runs.
        Intrinsics.checkNotNullParameter(it, "title");
        // The action is read from the adapter at call time, not captured when this lambda was
        // built.
        presenter.titleUpdateAction.invoke(item, it);
        return Unit.INSTANCE;
    }
}
