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
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * What target holds depends on the call. accept expects a Function1, onProgress a
 * ProgressiveDownloader, onPositionChanged a DeviceDetailFragment and invoke a
 * SimpleBasePlayer.State; any other pairing fails the cast.
 */
public final class DeviceDetailCallback implements SliderControlView.OnPositionChangeListener, Consumer, ListenerSet.Event, CacheWriter.ProgressListener {
    public final Object target;

    public DeviceDetailCallback(Object obj) {
        this.target = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.notifyResult((Function1) this.target, obj);
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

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

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.V((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }
}
