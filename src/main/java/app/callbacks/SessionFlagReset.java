/*
 * A no-argument Kotlin function that clears the note session fragment's isSessionActive flag and
 * returns Unit; repeated calls have the same effect.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteSessionFragment;

public final class SessionFlagReset extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AiNoteSessionFragment fragment;

    public SessionFlagReset(AiNoteSessionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.fragment.isSessionActive = false;
        return kotlin.Unit.INSTANCE;
    }
}
