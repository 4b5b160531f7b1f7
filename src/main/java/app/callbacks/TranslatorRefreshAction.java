/*
 * One stored target is cast differently by each method: onLoadMore treats it as the simultaneous
 * translator fragment, and createProgressiveMediaExtractor treats it as an ExtractorsFactory. An
 * instance therefore works only through the interface that matches its target. Load-more either
 * closes the history footer with no more data while a history refresh is running, or retries the
 * paging adapter. Each extractor request wraps the factory in a new BundledExtractorsAdapter.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorSimultaneousBinding;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;

/**
 * Load-more handler for the simultaneous translation history list; also creates
 * progressive media extractors from an extractors factory.
 */
public final class TranslatorRefreshAction implements OnLoadMoreListener, ProgressiveMediaExtractor.Factory {
    /**
     * Cast per call: the translator fragment in onLoadMore, an ExtractorsFactory in
     * createProgressiveMediaExtractor; a mismatch throws ClassCastException.
     */
    public final Object target;

    public TranslatorRefreshAction(Object target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = (AiTranslatorSimultaneousFragment) this.target;
        Intrinsics.checkNotNullParameter(aiTranslatorSimultaneousFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // While historyRefreshing is set, the footer is closed with no more data instead of
        // retrying the adapter.
        if (aiTranslatorSimultaneousFragment.historyRefreshing) {
            try {
                ((FragmentAiTranslatorSimultaneousBinding) aiTranslatorSimultaneousFragment.getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
            } catch (NoSuchMethodError unused) {
                // Fallback for refresh layout versions without the finishing call
                ((FragmentAiTranslatorSimultaneousBinding) aiTranslatorSimultaneousFragment.getBinding()).refreshLayout.setNoMoreData(true);
                ((FragmentAiTranslatorSimultaneousBinding) aiTranslatorSimultaneousFragment.getBinding()).refreshLayout.finishLoadMore(true);
            }
        } else {
            PagingDataAdapter itemAdapter = aiTranslatorSimultaneousFragment.simultaneousHistoryAdapter;
            // A null adapter means the late-initialised property was never set. The else branch
            // throws UninitializedPropertyAccessException, and the throw null after it is never
            // reached.
            if (itemAdapter != null) {
                itemAdapter.retry();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("simultaneousHistoryAdapter");
                throw null;
            }
        }
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // playerId is not used; every call builds a fresh adapter around the same factory.
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.target;
        return new com.google.android.exoplayer2.source.BundledExtractorsAdapter(extractorsFactory);
    }
}
