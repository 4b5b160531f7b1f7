/*
 * Confirm handler for the dialog that deletes a whole face history. It dismisses the dialog first,
 * then stops any message audio through the view model before asking it to delete the history, so
 * audio is stopped before the history is removed.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui2.CommonDialog;

public final class FaceHistoryDeleteDialogHandler extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    public final AiFaceHistoryDetailFragment fragment;

    public FaceHistoryDeleteDialogHandler(AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment) {
        super(1);
        fragment = aiFaceHistoryDetailFragment;
    }

    @Override
    public final Unit invoke(CommonDialog obj) {
        CommonDialog it = (CommonDialog) obj;
        it.dismiss();
        AiFaceHistoryDetailFragment fragment = this.fragment;
        fragment.getViewModel().stopMessageAudio();
        fragment.getViewModel().deleteHistory();
        return Unit.INSTANCE;
    }
}
