/*
 * Holds one target that each method casts for itself. onRefresh treats it as the history detail
 * fragment and restarts its segment paging. accept treats it as a function and passes it with each
 * emitted value to WatchSdkManager.bindCallback.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks for simultaneous history refresh, watch SDK results and analytics events.
 */
public final class HistoryDetailCallbacks implements OnRefreshListener, Consumer {
    /**
     * Cast per call: a fragment for refresh, a Function1 for accept.
     */
    public final Object target;

    public HistoryDetailCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment = (AiSimultaneousHistoryDetailFragment) this.target;
        Intrinsics.checkNotNullParameter(aiSimultaneousHistoryDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "<anonymous parameter 0>");
        // Clearing isLoadingMore first makes the next load-more pull handled by AlarmItemCallbacks
        // retry the adapter instead of closing both footers with no more data.
        aiSimultaneousHistoryDetailFragment.isLoadingMore = false;
        // Pull-to-refresh is switched off before the reload is requested; nothing in this class
        // turns it back on.
        aiSimultaneousHistoryDetailFragment.setRefreshEnabled(false);
        aiSimultaneousHistoryDetailFragment.getViewModel().refreshSegmentPaging();
    }

    @Override
    public final void accept(Object obj) {
        WatchSdkManager.bindCallback((Function1) this.target, obj);
    }

}
