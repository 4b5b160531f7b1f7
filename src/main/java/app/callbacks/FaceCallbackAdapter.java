/*
 * Bundles two callbacks behind one Object target. accept forwards the target, as a Kotlin
 * one-argument function, to WatchSdkManager.observe along with the emitted value. onLoadMore
 * manages the load-more footer of an AiTranslatorFaceFragment. Each method casts the target to its
 * own type, so an instance works only for the role that matches what it was built with.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import androidx.paging.PagingDataAdapter;
import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorFaceBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class FaceCallbackAdapter implements OnLoadMoreListener, io.reactivex.functions.Consumer {
    /**
     * Held as Object; its real type decides which of the two methods may be called.
     */
    public final Object target;

    public FaceCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        WatchSdkManager.observe((kotlin.jvm.functions.Function1) this.target, obj);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AiTranslatorFaceFragment fragment = (AiTranslatorFaceFragment) this.target;
        // With nothing left to load, the footer is closed with finishLoadMoreWithNoMoreData(). If
        // that is missing at runtime, setNoMoreData(true) and finishLoadMore(true) are called instead.
        if (fragment.isRefreshing()) {
            try {
                ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
            } catch (NoSuchMethodError e) {
                ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).refreshLayout.setNoMoreData(true);
                ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).refreshLayout.finishLoadMore(true);
            }
        } else {
            // Reached when isRefreshing() returns false; retry() runs again any failed page load
            // of the face history adapter.
            PagingDataAdapter faceHistoryAdapter = fragment.faceHistoryAdapter;
            faceHistoryAdapter.retry();
        }
    }

}
