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
import device.sync.AlarmStatusCallback;

/**
 * One adapter for several callback types. The type of target must match the callback in use, or
 * the cast throws.
 */
public final class AlarmCallbackAdapter implements yb.e_2, DeviceAlarmListener, ListenerSet.Event, u3.a_2, rc.d_2 {
    public final Object target;

    public AlarmCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(t3.b_2 adapter, View view, int position) {
        WatchAlarmFragment fragment = (WatchAlarmFragment) this.target;
        // Only the swipe delete button acts. Other views in the item are ignored.
        if (view.getId() == R.id.btn_swipe_delete) {
            t3.b_2 alarmAdapter = fragment.alarmAdapter;
            fragment.deleteAlarm(position, (AlarmItem) alarmAdapter.e(position));
        }
    }

    @Override
    public void accept(Object obj) {
        WatchSdkManager.subscribe((kotlin.jvm.functions.Function1) this.target, obj);
    }

    @Override
    public void b(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AiNoteFragment fragment = (AiNoteFragment) this.target;
        // With nothing left to load, the footer is closed with q(). If q() is missing at runtime,
        // z(true) and p(true) are called instead.
        if (fragment.noMoreHistory) {
            try {
                ((FragmentAiNoteBinding) fragment.getBinding()).refreshLayout.q();
            } catch (NoSuchMethodError e) {
                ((FragmentAiNoteBinding) fragment.getBinding()).refreshLayout.z(true);
                ((FragmentAiNoteBinding) fragment.getBinding()).refreshLayout.p(true);
            }
        } else {
            PagingDataAdapter historyAdapter = fragment.historyAdapter;
            // Otherwise the adapter fetches the next page.
            historyAdapter.loadMore();
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        SimpleBasePlayer.O((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    @Override // com.yc.utesdk.listener.DeviceAlarmListener
    public void onDeviceAlarmStatus(boolean z, int i) {
        RingDeviceController controller = (RingDeviceController) this.target;
        // Alarm status goes to the callback stored under key 100. With none stored, the status is
        // dropped.
        AlarmStatusCallback callback = (AlarmStatusCallback) controller.commandCallbacks.get(100);
        if (callback != null) {
            callback.onAlarmStatus(z);
        }
    }
}
