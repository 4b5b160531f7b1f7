/*
 * A one-argument Kotlin function used as a dialog callback. It rejects a null dialog, stops the
 * face session with false and returns Unit.
 */
package app.callbacks;

import app.ui2.CommonDialog;
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

public final class FaceSessionDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AiFaceSessionFragment fragment;

    public FaceSessionDismissAction(AiFaceSessionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object dialog) {
        // A null dialog throws here, before the session is stopped.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonDialog) dialog, "it");
        this.fragment.stopSession(false);
        return kotlin.Unit.INSTANCE;
    }
}
