/*
 * Acts as a pull-to-refresh listener or as an RxJava consumer, depending on which interface the
 * caller uses. As a listener, kind 0 restarts transcript paging on a note detail page, and any
 * other kind reloads the flash recordings list for the device named in the fragment arguments. As
 * a consumer, each emitted value is forwarded, together with target taken as a Function1, to
 * WatchSdkManager.forwardToCallback.
 */
package app.callbacks;

import android.os.BaseBundle;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding;
import com.selbedex.crabapple.iot.fragment.FlashRecordingFragment;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.functions.Function1;

/**
 * One adapter for two callback interfaces. Only onRefresh() switches on kind; accept ignores
 * kind and casts target to its own type.
 */
public final class RefreshListenerAdapter implements OnRefreshListener, io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public RefreshListenerAdapter(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    AiNoteDetailFragment fragment = (AiNoteDetailFragment) obj;
                    // The fragment flag and the refresh layout's no-more-data state are both reset
                    // before paging restarts, so loading more is enabled again after a refresh.
                    fragment.transcriptNoMoreData = false;
                    ((FragmentAiNoteDetailBinding) fragment.getBinding()).transcriptRefreshLayout.setNoMoreData(false);
                    fragment.getViewModel().refreshTranscriptPaging();
                    return;
                }
            default:
                {
                    FlashRecordingFragment fragment = (FlashRecordingFragment) obj;
                    FlashRecordingViewModel model = fragment.getViewModel();
                    BaseBundle arguments = fragment.getArguments();
                    String deviceId;
                    // A missing arguments bundle and a missing device_id key both fall back to an
                    // empty string, so the list request is still made, with "" as the id.
                    if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
                        deviceId = "";
                    }
                    model.getFlashRecordingsList(true, deviceId);
                    return;
                }
        }
    }

    @Override
    public final void accept(Object obj) {
        WatchSdkManager.forwardToCallback((Function1) target, obj);
    }
}
