package com.selbedex.crabapple.iot.fragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.network.WebSocketClient;
import com.selbedex.crabapple.view.SliderControlView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * What target holds depends on the call. accept expects a Function1, onPositionChanged a
 * DeviceDetailFragment and invoke a SimpleBasePlayer.State.
 */
public final class DeviceDetailColorTempListener implements SliderControlView.OnPositionChangeListener, Consumer, ListenerSet.Event {
    public final Object target;

    public DeviceDetailColorTempListener(Object obj) {
        this.target = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.notifyResponse((Function1) this.target, obj);
    }

    @Override // com.selbedex.crabapple.view.SliderControlView.OnPositionChangeListener
    public final void onPositionChanged(int i) {
        DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) this.target;
        Intrinsics.checkNotNullParameter(deviceDetailFragment, "this$0");
        // Slider moves made while syncing from the device are not echoed back to it.
        if (!deviceDetailFragment.isSyncingFromDevice) {
            BaseFragment.vibrateShort(deviceDetailFragment);
            WebSocketClient webSocketClient = deviceDetailFragment.webSocketClient;
            // Without a client the vibration still happens but nothing is sent.
            if (webSocketClient != null) {
                // Slider position 0 -> 3000, 2 -> 6000, anything else -> 4500
                webSocketClient.sendColorTempControl(i != 0 ? (i == 2 ? 6000 : 4500) : 3000);
            }
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.e0((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }
}
