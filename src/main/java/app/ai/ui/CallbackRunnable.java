/*
 * Runs one of two deferred UI steps picked by the int action, casting the Object target to the
 * type that step needs. Action 0 is posted by FaceHistoryAdapter.FaceHistoryViewHolder.commitEdit;
 * any other action must be paired with an AiNoteSessionFragment, or the cast throws
 * ClassCastException.
 */
package app.ai.ui;

import com.selbedex.crabapple.ai.fragment.AiNoteSessionFragment;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Object target;

    public CallbackRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            // Clears the flag that commitEdit raised, once the posted runnable runs after that
            // commit.
            case 0:
                FaceHistoryAdapter.FaceHistoryViewHolder faceHistoryViewHolder = (FaceHistoryAdapter.FaceHistoryViewHolder) target;
                faceHistoryViewHolder.ignoreFocusChange = false;
                return;
            // Every action other than 0 lands here, so the caller must pass an
            // AiNoteSessionFragment.
            default:
                AiNoteSessionFragment aiNoteSessionFragment = (AiNoteSessionFragment) target;
                aiNoteSessionFragment.onPostRun();
                return;
        }
    }
}
