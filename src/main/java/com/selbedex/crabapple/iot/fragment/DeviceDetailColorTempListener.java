package com.selbedex.crabapple.iot.fragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.network.WebSocketClient;
import com.selbedex.crabapple.view.SliderControlView;

/**
 * What target holds depends on the call. accept expects a Function1 and onPositionChanged a
 * DeviceDetailFragment.
 */
public final class DeviceDetailColorTempListener implements SliderControlView.OnPositionChangeListener, Consumer {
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

    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own internals, is
    // not kept; the library runs its own copy.)
}
