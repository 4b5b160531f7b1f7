/*
 * Clears the fragment's restartPending flag, then calls prepareSession(true, false), so the flag
 * already reads false when preparation starts; DeviceRunnable kind 0 calls the same method with
 * (false, true).
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteSessionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoteSessionResetAction extends Lambda implements Function0 {
    public final AiNoteSessionFragment fragment;

    public NoteSessionResetAction(AiNoteSessionFragment aiNoteSessionFragment) {
        super(0);
        fragment = aiNoteSessionFragment;
    }

    @Override
    public final Object invoke() {
        AiNoteSessionFragment aiNoteSessionFragment = fragment;
        aiNoteSessionFragment.restartPending = false;
        aiNoteSessionFragment.prepareSession(true, false);
        return Unit.INSTANCE;
    }
}
