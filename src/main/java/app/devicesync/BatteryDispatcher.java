/*
 * Fans each battery callback from the SDK out to every listener in the hub's batteryListeners set.
 * The set is read from the hub at call time, so later changes to it take effect, and nothing is
 * forwarded while it is null.
 */
package app.devicesync;

import com.yc.utesdk.listener.DeviceBatteryListener;

import java.util.Iterator;

public final class BatteryDispatcher implements DeviceBatteryListener {
    public final UteSdkHub hub;

    public BatteryDispatcher(UteSdkHub hub) {
        this.hub = hub;
    }

    @Override
    public final void onBatteryChange(int level, int status) {
        // The set is raw, so each element is cast. An element of another type throws
        // ClassCastException and the remaining listeners are not reached.
        Iterable listeners = hub.batteryListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DeviceBatteryListener listener = (DeviceBatteryListener) iterator.next();
                listener.onBatteryChange(level, status);
            }
        }

    }

    @Override
    public final void queryDeviceBatteryFail() {
        Iterable listeners = hub.batteryListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DeviceBatteryListener listener = (DeviceBatteryListener) iterator.next();
                listener.queryDeviceBatteryFail();
            }
        }

    }

    @Override
    public final void queryDeviceBatterySuccess(int battery) {
        // Listeners are called synchronously in the set's iteration order, on the thread that
        // delivered the callback.
        Iterable listeners = hub.batteryListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DeviceBatteryListener listener = (DeviceBatteryListener) iterator.next();
                listener.queryDeviceBatterySuccess(battery);
            }
        }

    }
}
