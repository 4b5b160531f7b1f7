/*
 * Forwards battery reports from the ring SDK to the app. The electricity value of each PowerState
 * update goes to the ring adapter's battery listener, when one is set.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;
import com.obdevex.ringsdk.battery.PowerState;
import com.obdevex.ringsdk.callback.PowerStateCallback;

import device.sync.BatteryLevelListener;

public final class PowerStateAdapter implements PowerStateCallback {
    public final RingAdapter adapter;

    public PowerStateAdapter(RingAdapter ringAdapter) {
        this.adapter = ringAdapter;
    }

    @Override
    public void PowerState(PowerState powerState) {
        RingAdapter ringAdapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ringAdapter, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(powerState, "bean");
        // The listener is read from the adapter on every report, so replacing it on the adapter
        // takes effect from the next update.
        BatteryLevelListener batteryListener = ringAdapter.eventListener;
        if (batteryListener != null) {
            batteryListener.onBatteryLevel(powerState.getElectricity());
        }
    }
}
