/*
 * On pull-to-refresh, tells the note fragment's history paging adapter to refresh, which drops
 * loaded pages and loads again from the start.
 */
package app.callbacks;

import androidx.paging.PagingDataAdapter;
import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshHistoryListener implements OnRefreshListener {
    public final AiNoteFragment fragment;

    public RefreshHistoryListener(AiNoteFragment aiNoteFragment) {
        this.fragment = aiNoteFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        // historyAdapter must be assigned before the layout can fire this listener.
        PagingDataAdapter historyAdapter = this.fragment.historyAdapter;
        historyAdapter.refresh();
    }
}
