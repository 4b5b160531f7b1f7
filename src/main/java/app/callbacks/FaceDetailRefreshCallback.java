/*
 * One class serves two roles, and the runtime type of action decides which one. As a
 * pull-to-refresh listener it treats action as the detail fragment, and as an RxJava Consumer it
 * treats action as a Kotlin Function1 passed to WatchSdkManager.invokeCallback. Each instance must
 * only be used in the role it was built for, since the other method's cast would fail.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiFaceHistoryDetailBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class FaceDetailRefreshCallback implements OnRefreshListener, Consumer {
    /**
     * Untyped so both roles can share one field; the method that is called must match what was
     * stored here.
     */
    public final Object action;

    public FaceDetailRefreshCallback(Object action) {
        this.action = action;
    }

    @Override // refresh.RefreshHandler
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment = (AiFaceHistoryDetailFragment) this.action;
        Intrinsics.checkNotNullParameter(aiFaceHistoryDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "it");
        ((FragmentAiFaceHistoryDetailBinding) aiFaceHistoryDetailFragment.getBinding()).refreshLayout.setNoMoreData(false);
        // The line above clears the no-more-data flag, so load-more works again after an earlier
        // end of data had turned it off; then the view model's message paging is refreshed.
        aiFaceHistoryDetailFragment.getViewModel().refreshMessagePaging();
    }

    @Override // consumer.ConsumerCallback
    public final void accept(Object obj) {
        WatchSdkManager.invokeCallback((Function1) this.action, obj);
    }
}
