/*
 * Load-more listener for the face history detail message list that calls retry on the fragment's
 * paging adapter.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;

import androidx.paging.PagingDataAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class FaceMessageListener implements OnLoadMoreListener {

    public final AiFaceHistoryDetailFragment fragment;

    public FaceMessageListener(AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment) {
        this.fragment = aiFaceHistoryDetailFragment;
    }

    @Override // refresh.LoadMoreHandler
    public final void onLoadMore(RefreshLayout refreshLayout) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        PagingDataAdapter itemAdapter = fragment.messageAdapter;
        // Paging's retry only re-runs loads that ended in an error, so after a successful page
        // this gesture starts no new request.
        if (itemAdapter != null) {
            itemAdapter.retry();
        } else {
            // An adapter that is still unset raises Kotlin's uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
            throw null;
        }
    }
}
