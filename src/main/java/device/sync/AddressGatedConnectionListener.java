/*
 * Passes battery-level events to a wrapped listener, but only while the address the device manager
 * reports passes the hub's address check; other events are dropped.
 */
package device.sync;

/**
 * Forwards events only while the current device address passes the address filter.
 */
public final class AddressGatedConnectionListener implements BatteryLevelListener {
    public final DeviceHub addressFilter;
    public final DeviceSdkAdapter deviceManager;
    public final BatteryLevelListener delegate;

    public AddressGatedConnectionListener(DeviceHub addressFilter,
                                          DeviceSdkAdapter deviceManager,
                                          BatteryLevelListener delegate) {
        this.addressFilter = addressFilter;
        this.deviceManager = deviceManager;
        this.delegate = delegate;
    }

    @Override
    public final void onBatteryLevel(int event) {
        // The address is read again for each event, so switching devices between events changes
        // which events get through.
        String currentAddress = this.deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(this.addressFilter, currentAddress)) {
            this.delegate.onBatteryLevel(event);
        }
    }
}
