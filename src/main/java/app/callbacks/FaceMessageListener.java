package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;

import adapter.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import refresh.LoadMoreHandler;
import refreshapi.RefreshHost;

/**
 * Passes load-more requests for face history messages to the message adapter.
 */
public final class FaceMessageListener implements LoadMoreHandler {

    public final AiFaceHistoryDetailFragment fragment;

    public FaceMessageListener(AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment) {
        this.fragment = aiFaceHistoryDetailFragment;
    }

    @Override // refresh.LoadMoreHandler
    public final void onLoadMore(RefreshHost refreshLayout) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        ItemAdapter itemAdapter = fragment.messageAdapter;
        if (itemAdapter != null) {
            itemAdapter.loadMore();
        } else {
            // Throws if called before messageAdapter is assigned.
            Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
            throw null;
        }
    }
}
