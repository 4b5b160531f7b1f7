/*
 * Kotlin one-argument lambda used as a confirm handler. It receives a CommonDialog and dismisses
 * it, pauses playback on the bound history-detail fragment, then asks that fragment's view model
 * to delete the history, returning Unit.
 */
package app.callbacks;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;

public final class DeleteHistoryConfirmHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AiSimultaneousHistoryDetailFragment fragment;
    public DeleteHistoryConfirmHandler(AiSimultaneousHistoryDetailFragment f) {
        super(1);
        this.fragment = f;
    }
    @Override public final Object invoke(Object dialog) {
        BaseDialog d = (CommonDialog) dialog;
        d.dismiss();
        AiSimultaneousHistoryDetailFragment f = fragment;
        f.pausePlayback();
        f.getViewModel().deleteHistory();
        return kotlin.Unit.INSTANCE;
    }
}
