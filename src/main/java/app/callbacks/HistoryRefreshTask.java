/*
 * Holds one AiSimultaneousHistoryDetailFragment and forwards each run to its refreshHistory with
 * no added check, so whoever posts it decides when that is still valid.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;

/** Runnable that refreshes the history. */
public final class HistoryRefreshTask implements Runnable {
    public final AiSimultaneousHistoryDetailFragment fragment;
    public HistoryRefreshTask(AiSimultaneousHistoryDetailFragment f) { this.fragment = f; }
    @Override public final void run() {
        AiSimultaneousHistoryDetailFragment a = fragment;
        a.refreshHistory();
    }
}
