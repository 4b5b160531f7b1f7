/*
 * Scrolls the history detail fragment to its highlighted line, with the smooth flag chosen at
 * construction. ActionRunnable and DoNotDisturbRunnable do the same scroll with the flag fixed at
 * true and false.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task that scrolls the simultaneous history detail to its highlighted line.
 */
public final class HistoryDetailRefreshTask implements Runnable {
    public final AiSimultaneousHistoryDetailFragment fragment;
    /**
     * Passed unchanged to scrollToHighlightedLine.
     */
    public final boolean smooth;

    public HistoryDetailRefreshTask(AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment, boolean smooth) {
        this.fragment = aiSimultaneousHistoryDetailFragment;
        this.smooth = smooth;
    }

    @Override
    public final void run() {
        AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(aiSimultaneousHistoryDetailFragment, "this$0");
        aiSimultaneousHistoryDetailFragment.scrollToHighlightedLine(smooth);
    }
}
