/*
 * Receives notifications that carry a state and an optional address. It resolves the address,
 * falling back to the device manager's current one when none is given. If the resolved address
 * passes the hub's check, it relays the notification to every listener in its list.
 */
package device.sync;

import java.util.Iterator;
import java.util.List;

/**
 * Filters by current device warding off notifications that are for other addresses, then
 * forwards to whoever actually wants the data.
 */
public final class DeviceDataDispatcher implements DeviceDataListener {
    public final List<DeviceDataListener> listeners;
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;

    public DeviceDataDispatcher(DeviceSdkAdapter deviceManager,
                                DeviceHub addressFilter,
                                List<? extends DeviceDataListener> listeners) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        // The list reference is stored as given through an unchecked cast, so later changes to
        // that list change who gets notified.
        this.listeners = (List<DeviceDataListener>) listeners;
    }

    @Override
    public final void onDeviceData(ConnectionState state, String address) {
        String _address;
        // A null address falls back to the current device address, and listeners receive that
        // resolved address instead of null.
        if (address == null) {
            String currentAddress = this.deviceManager.getDeviceAddress();
            if (DeviceHub.matchesAddress(this.addressFilter, currentAddress)) {
                _address = currentAddress;
            } else {
                return;
            }
        } else {
            if (!DeviceHub.matchesAddress(this.addressFilter, address)) {
                return;
            } else {
                _address = address;
            }
        }
        // Listeners are called in list order with the same state and address. An exception from
        // one listener stops delivery to the rest.
        Iterator<DeviceDataListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onDeviceData(state, _address);
        }
    }
}
