/*
 * Clears the fragment's dialogShowing flag and then calls stopSession(true); because the flag is
 * reset first, it is already false while stopSession runs. FaceSessionStopAction does the same
 * with false.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaceSessionStartAction extends Lambda implements Function0 {
    public final AiFaceSessionFragment fragment;

    public FaceSessionStartAction(AiFaceSessionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.dialogShowing = false;
        this.fragment.stopSession(true);
        return Unit.INSTANCE;
    }
}
