/*
 * Serves two unrelated callbacks through one stored target, whose type depends on the method
 * called. onRefresh clears the history detail fragment's loading and no-more-data state, then asks
 * its view model to refresh segment paging. accept() passes the stored function and the emitted
 * value to WatchSdkManager.handleRemoteSpeedChange.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * target must be a history detail fragment for onRefresh() and a kotlin.jvm.functions.Function1 for accept().
 */
public final class HistoryRefreshConsumer implements OnRefreshListener, io.reactivex.functions.Consumer {
    public final Object target;

    public HistoryRefreshConsumer(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        AiSimultaneousHistoryDetailFragment fragment = (AiSimultaneousHistoryDetailFragment) this.target;
        // Cleared before paging refreshes, so the next load-more reaches adapter.retry() instead
        // of ending with no more data.
        fragment.isLoadingMore = false;
        fragment.setNoMoreData(false);
        fragment.getViewModel().refreshSegmentPaging();
    }

    @Override
    public void accept(Object obj) {
        WatchSdkManager.handleRemoteSpeedChange(
                (kotlin.jvm.functions.Function1) this.target, obj);
    }
}
