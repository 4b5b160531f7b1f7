/*
 * Runnable that stores an action number and a target and, on run, performs the step for that
 * number: scrolling a face-session fragment's self chat list to its newest entry, or resetting a
 * sleep report's circular progress view to a placeholder with zero progress. The target is cast
 * only inside run, so it must match the type its action expects.
 */
package app.task;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.databinding.FragmentAiFaceSessionBinding;
import com.selbedex.crabapple.databinding.FragmentSleepReportBinding;
import com.selbedex.crabapple.iot.fragment.SleepReportFragment;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

import ai.session.SpeechSession;
import app.ai.ui.ChatAdapter;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Values other than 0 to 3 reach the default branch, which returns without doing anything.
     */
    public final int action;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Objects.requireNonNull(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                // (The first commit's body here refreshes a language-pair text through
                // updatePending, lastText and listener.onTextChanged, members that no session
                // class in the tree holds; nothing posts this action.)
                return;
            case 2:
                AiFaceSessionFragment aiFaceSessionFragment = (AiFaceSessionFragment) this.target;
                Intrinsics.checkNotNullParameter(aiFaceSessionFragment, "this$0");
                ChatAdapter chatAdapter = aiFaceSessionFragment.selfAdapter;
                if (chatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selfAdapter");
                    throw null;
                }
                // An empty adapter skips the scroll, since itemCount - 1 would be -1; with 3 items
                // it scrolls to position 2.
                int itemCount = chatAdapter.getItemCount();
                if (itemCount > 0) {
                    ((FragmentAiFaceSessionBinding) aiFaceSessionFragment.getBinding()).rvSelf.smoothScrollToPosition(itemCount - 1);
                    return;
                }
                return;
            case 3:
                SleepReportFragment sleepReportFragment = (SleepReportFragment) this.target;
                // Clears the displayed value: the centre text becomes the "--" placeholder and
                // progress 0.0 is set with the flag false.
                Intrinsics.checkNotNullParameter(sleepReportFragment, "this$0");
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).circularProgressView.setCenterValueText("--");
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).circularProgressView.setProgress(0.0f, false);
                return;
            default:
                // (An R8-merged body of ExoPlayer's DefaultAnalyticsCollector, a call into its
                // private release, is not kept; the library runs its own copy.)
                return;
        }
    }
}
