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
 * DeviceDetailFragment; any other pairing fails the cast.
 */
public final class DeviceDetailCallback implements SliderControlView.OnPositionChangeListener, Consumer {
    public final Object target;

    public DeviceDetailCallback(Object obj) {
        this.target = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.notifyResult((Function1) this.target, obj);
    }

    // (The R8-merged ExoPlayer CacheWriter.ProgressListener and ListenerSet.Event bodies, which call
    // the library's own internals, are not kept; the library runs its own copies.)

    @Override // com.selbedex.crabapple.view.SliderControlView.OnPositionChangeListener
    public final void onPositionChanged(int i) {
        DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) this.target;
        Intrinsics.checkNotNullParameter(deviceDetailFragment, "this$0");
        // Slider moves made while syncing from the device are not sent back to it.
        if (!deviceDetailFragment.isSyncingFromDevice) {
            BaseFragment.vibrateShort(deviceDetailFragment);
            // Without a client the phone still vibrates but no command goes out.
            WebSocketClient webSocketClient = deviceDetailFragment.webSocketClient;
            if (webSocketClient != null) {
                // The raw slider position is sent as brightness, whereas color temperature is
                // mapped to fixed values.
                webSocketClient.sendBrightnessControl(i);
            }
        }
    }

}
