/*
 * Runs one of three UI actions chosen by kind, casting target to the type that kind expects. Kind
 * 0 completes a pending resume of a SpeechSession, kind 1 scrolls the face-session side-by-side
 * list to its newest item, and every other kind refreshes the text translator's history adapter.
 */
package ai.session;

import app.ai.ui.ChatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.databinding.FragmentAiFaceSessionBinding;
import app.ai.ui.TranslationHistoryAdapter;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SpeechSession speechSession = (SpeechSession) this.target;
                // The pending flag clears whatever the state, so a resume that lands after
                // recording stopped ends quietly without a callback.
                speechSession.resumePending = false;
                // onRecordingResumed fires only if recording is still active, and passes the
                // source recorded when the resume was requested.
                if (speechSession.state == SpeechSession.RecorderState.RECORDING) {
                    speechSession.callback.onRecordingResumed(speechSession.resumeSource);
                }
                return;
            }
            case 1: {
                AiFaceSessionFragment fragment = (AiFaceSessionFragment) this.target;
                ChatAdapter sideBySideAdapter = fragment.sideBySideAdapter;
                int itemCount = sideBySideAdapter.getItemCount();
                // An empty list is skipped because itemCount - 1 would be -1; with five items the
                // list scrolls to index 4.
                if (itemCount > 0) {
                    // Keep the newest entry in view.
                    RecyclerView rvSideBySide = ((FragmentAiFaceSessionBinding) fragment.getBinding()).rvSideBySide;
                    rvSideBySide.smoothScrollToPosition(itemCount - 1);
                }
                return;
            }
            // Any kind other than 0 and 1 lands here, so target must then be an
            // AiTranslatorTextFragment.
            default: {
                AiTranslatorTextFragment fragment = (AiTranslatorTextFragment) this.target;
                TranslationHistoryAdapter textHistoryAdapter = fragment.textHistoryAdapter;
                textHistoryAdapter.refresh();
                return;
            }
        }
    }
}
