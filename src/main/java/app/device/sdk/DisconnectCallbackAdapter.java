/*
 * Plays two roles depending on what target holds. As a ring SDK status callback, it treats target
 * as a RingAdapter and tells each connection listener the device disconnected. As an Rx consumer,
 * it treats target as a Kotlin function and passes it with each value to
 * WatchSdkManager.dispatchResult.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.obdevex.ringsdk.be.DeviceManagerKt;
import com.obdevex.ringsdk.callback.ICallback;

import io.reactivex.rxjava3.functions.Consumer;

import device.sync.ConnectionState;
import device.sync.DeviceDataListener;

public final class DisconnectCallbackAdapter implements ICallback, Consumer {
    /**
     * Each method casts this to its own type. Using the object in the role that does not match the
     * stored object throws ClassCastException.
     */
    public final Object target;

    public DisconnectCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // com.obdevex.ringsdk.callback.ICallback
    public final void result(int code) {
        RingAdapter adapter = (RingAdapter) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "");
        // 1 means the ring disconnected
        if (code == 1 && adapter.connectionListeners != null) {
            for (DeviceDataListener listener : adapter.connectionListeners) {
                ConnectionState connectionState = ConnectionState.STATE_DISCONNECTED;
                String currentMac = DeviceManagerKt.getCurrentMac();
                listener.onDeviceData(connectionState, currentMac);
            }
        }
    }

    @Override // app.rx.ConsumerCallback
    public final void accept(Object obj) {
        WatchSdkManager.dispatchResult((kotlin.jvm.functions.Function1) this.target, obj);
    }
}
