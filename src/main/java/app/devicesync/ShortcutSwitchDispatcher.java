/*
 * Decodes the shortcut-switch byte payloads from the SDK with UteSdkHub.parseShortcutSwitch. It
 * then passes the decoded support flags, together with the success flag, to each listener in the
 * hub's shortcutSwitchListeners set. The support and status callbacks share the same set and the
 * same decoding.
 */
package app.devicesync;

import com.selbedex.crabapple.iot.utesdk.model.IotDeviceShortcutSwitchListener;
import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;
import com.yc.utesdk.listener.DeviceShortcutSwitchListener;

import java.util.Iterator;

public final class ShortcutSwitchDispatcher implements DeviceShortcutSwitchListener {
    public final UteSdkHub hub;

    public ShortcutSwitchDispatcher(UteSdkHub hub) {
        this.hub = hub;
    }

    @Override
    public final void onDeviceShortcutSwitch(boolean success, byte[] data) {
        Iterable listeners = hub.shortcutSwitchListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                IotDeviceShortcutSwitchListener listener = (IotDeviceShortcutSwitchListener) iterator.next();
                // Decoding happens inside the loop, so each listener gets its own
                // ShortcutSwitchSupportData. That object is null when data has fewer than two
                // bytes, and listeners must handle the null.
                ShortcutSwitchSupportData supportData = UteSdkHub.parseShortcutSwitch(hub, data);
                listener.onDeviceShortcutSwitch(success, supportData);
            }
        }

    }

    @Override
    public final void onDeviceShortcutSwitchStatus(boolean success, byte[] data) {
        Iterable listeners = hub.shortcutSwitchListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                IotDeviceShortcutSwitchListener listener = (IotDeviceShortcutSwitchListener) iterator.next();
                ShortcutSwitchSupportData supportData = UteSdkHub.parseShortcutSwitch(hub, data);
                listener.onDeviceShortcutSwitchStatus(success, supportData);
            }
        }

    }
}
