/*
 * Routes three unrelated callbacks through one holder whose single target field is cast
 * differently in each method. accept hands the target, as a Kotlin one-argument function, to
 * WatchSdkManager.subscribe together with the emitted value. onLoadMore drives the load-more
 * footer of an AiNoteFragment's history list. onDeviceAlarmStatus forwards a device alarm status
 * to a RingDeviceController callback. An instance works only through the method whose cast matches
 * its target; any other call throws ClassCastException.
 */
package app.callbacks;

import android.view.View;

import app.device.sdk.RingDeviceController;
import androidx.paging.PagingDataAdapter;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteBinding;
import com.selbedex.crabapple.iot.fragment.WatchAlarmFragment;
import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.yc.utesdk.listener.DeviceAlarmListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class AlarmCallbackAdapter implements OnLoadMoreListener, DeviceAlarmListener, io.reactivex.functions.Consumer {
    /**
     * Held as Object so one class can wrap a function, a fragment or a controller; the constructor
     * does not check which it got.
     */
    public final Object target;

    public AlarmCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        WatchSdkManager.subscribe((kotlin.jvm.functions.Function1) this.target, obj);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AiNoteFragment fragment = (AiNoteFragment) this.target;
        // With nothing left to load, the footer is closed with finishLoadMoreWithNoMoreData(). If
        // that is missing at runtime, setNoMoreData(true) and finishLoadMore(true) are called instead.
        if (fragment.getEndOfPaginationReached()) {
            try {
                ((FragmentAiNoteBinding) fragment.getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
            } catch (NoSuchMethodError e) {
                ((FragmentAiNoteBinding) fragment.getBinding()).refreshLayout.setNoMoreData(true);
                ((FragmentAiNoteBinding) fragment.getBinding()).refreshLayout.finishLoadMore(true);
            }
        } else {
            // More pages remain, so retry() asks the paging adapter to run again any page load
            // that failed.
            PagingDataAdapter historyAdapter = fragment.historyAdapter;
            historyAdapter.retry();
        }
    }

    @Override // com.yc.utesdk.listener.DeviceAlarmListener
    public void onDeviceAlarmStatus(boolean z, int i) {
        RingDeviceController controller = (RingDeviceController) this.target;
        // The status reaches only the callback stored under key 100; if none is registered, the
        // result is dropped without notice.
        device.sync.ResultCallback<Boolean> callback = (device.sync.ResultCallback<Boolean>) controller.callbackByKey.get(100);
        if (callback != null) {
            callback.onResult(z);
        }
    }
}
