package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * target must be a history detail fragment for a() and a kotlin.jvm.functions.Function1 for accept().
 */
public final class HistoryRefreshConsumer implements yb.f_2, rc.d_2 {
    public final Object target;

    public HistoryRefreshConsumer(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(SmartRefreshLayout smartRefreshLayout) {
        AiSimultaneousHistoryDetailFragment fragment = (AiSimultaneousHistoryDetailFragment) this.target;
        // Loading and no-more flags are reset before segment paging restarts.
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
