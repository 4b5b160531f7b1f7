package app.callbacks;

import android.os.BaseBundle;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding;
import com.selbedex.crabapple.iot.fragment.CustomWatchFaceFragment;
import com.selbedex.crabapple.iot.fragment.FlashRecordingFragment;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One object serving several callback interfaces. Which type target is cast to depends on the
 * method called, and for onLoadMore() also on kind.
 */
public final class MultiCallback
        implements OnLoadMoreListener, OnRefreshListener,
        io.reactivex.functions.Consumer {
    // Selects which load-more body runs.
    public final int kind;

    /**
     * Its runtime type must match the callback in use: onRefresh() needs a CustomWatchFaceFragment and
     * accept() a kotlin.jvm.functions.Function1. Otherwise the cast
     * throws ClassCastException.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh(RefreshLayout smartRefreshLayout) {
        CustomWatchFaceFragment fragment = (CustomWatchFaceFragment) this.target;
        androidx.paging.PagingDataAdapter adapter = fragment.watchFaceAdapter;
        // Without an adapter the method never reaches refresh(). If the call above returns, throw null
        // ends it.
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("watchFaceAdapter");
            throw null;
        }
        adapter.refresh();
    }

    @Override
    public void accept(Object obj) {
        WatchSdkManager.updateSimulatedProgress(
                (kotlin.jvm.functions.Function1) this.target, obj);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                AiNoteDetailFragment fragment = (AiNoteDetailFragment) obj;
                // While a load is in progress, the layout's finishLoadMore() runs and the adapter is not asked
                // for more.
                if (fragment.isLoadingMore) {
                    ((FragmentAiNoteDetailBinding) fragment.getBinding()).transcriptRefreshLayout.finishLoadMore();
                } else {
                    androidx.paging.PagingDataAdapter adapter = fragment.transcriptAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("transcriptAdapter");
                        throw null;
                    }
                    adapter.retry();
                }
                break;
            }
            // Any kind other than 0 is treated as a FlashRecordingFragment.
            default: {
                FlashRecordingFragment fragment = (FlashRecordingFragment) obj;
                FlashRecordingViewModel model = fragment.getViewModel();
                BaseBundle arguments = fragment.getArguments();
                String deviceId;
                // Missing arguments and a missing device_id key both fall back to an empty id, so
                // the list request still runs.
                if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
                    deviceId = "";
                }
                model.getFlashRecordingsList(false, deviceId);
                break;
            }
        }
    }
}
