/*
 * On pull-to-refresh, asks the face translator fragment's paging adapter to refresh, which reloads
 * the face history from its first page instead of appending.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import androidx.paging.PagingDataAdapter;
import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshFaceHistoryListener implements OnRefreshListener {
    public final AiTranslatorFaceFragment fragment;

    public RefreshFaceHistoryListener(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        this.fragment = aiTranslatorFaceFragment;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        // The adapter field is read at each refresh, so it must be set before the layout can fire
        // this listener.
        PagingDataAdapter faceHistoryAdapter = this.fragment.faceHistoryAdapter;
        faceHistoryAdapter.refresh();
    }
}
