package app.callbacks;

import androidx.paging.PagingDataAdapter;
import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorFaceBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * One adapter for several callback types. The type of target must match the callback in use, or
 * the cast throws.
 */
public final class FaceCallbackAdapter implements yb.e_2, rc.d_2, ListenerSet.Event {
    public final Object target;

    public FaceCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        WatchSdkManager.observe((kotlin.jvm.functions.Function1) this.target, obj);
    }

    @Override
    public final void b(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AiTranslatorFaceFragment fragment = (AiTranslatorFaceFragment) this.target;
        // With nothing left to load, the footer is closed with q(). If q() is missing at runtime,
        // z(true) and p(true) are called instead.
        if (fragment.noMoreHistory) {
            try {
                ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).refreshLayout.q();
            } catch (NoSuchMethodError e) {
                ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).refreshLayout.z(true);
                ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).refreshLayout.p(true);
            }
        } else {
            PagingDataAdapter faceHistoryAdapter = fragment.faceHistoryAdapter;
            // Otherwise the adapter fetches the next page.
            faceHistoryAdapter.loadMore();
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.p0((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }
}
