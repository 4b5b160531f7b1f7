/*
 * Clears the fragment's dialogShowing flag and then calls stopSession(false). This is the same
 * sequence as FaceSessionStartAction with the opposite argument, and the flag is cleared before
 * the session call.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaceSessionStopAction extends Lambda implements Function0 {
    public final AiFaceSessionFragment fragment;

    public FaceSessionStopAction(AiFaceSessionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.dialogShowing = false;
        this.fragment.stopSession(false);
        return Unit.INSTANCE;
    }
}
