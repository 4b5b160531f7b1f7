/*
 * Clears the fragment's dialogShowing flag and nothing else; unlike the start and stop actions, it
 * leaves the session running. Arity 0 matches the parameterless invoke.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaceSessionResetAction extends Lambda implements Function0 {
    public final AiFaceSessionFragment fragment;

    public FaceSessionResetAction(AiFaceSessionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.dialogShowing = false;
        return Unit.INSTANCE;
    }
}
