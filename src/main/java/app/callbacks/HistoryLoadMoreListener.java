/*
 * Handles load-more on the history detail screen, which has source and translated refresh layouts.
 * If isLoadingMore is set, both layouts are told there is no more data. Otherwise the segment
 * paging adapter's retry() is called, which retries a failed load.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiSimultaneousHistoryDetailBinding;

public final class HistoryLoadMoreListener implements OnLoadMoreListener {
    public final AiSimultaneousHistoryDetailFragment fragment;

    public HistoryLoadMoreListener(AiSimultaneousHistoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AiSimultaneousHistoryDetailFragment frag = this.fragment;
        // While a load is running, both the source and translated layouts get finishLoadMoreWithNoMoreData() and the adapter
        // is left alone.
        if (frag.isLoadingMore) {
            ((FragmentAiSimultaneousHistoryDetailBinding) frag.getBinding()).sourceRefreshLayout.finishLoadMoreWithNoMoreData();
            ((FragmentAiSimultaneousHistoryDetailBinding) frag.getBinding()).translatedRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            androidx.paging.PagingDataAdapter adapter = frag.segmentAdapter;
            if (adapter != null) {
                adapter.retry();
            } else {
                // An adapter that was never assigned throws UninitializedPropertyAccessException;
                // throw null is reached only if that call returns.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("segmentAdapter");
                throw null;
            }
        }
    }
}
