/*
 * Wraps a temperature callback. Readings are first written into the home-page cache under the
 * current device address, then forwarded to the delegate only when that address passes the hub's
 * check.
 */
package device.sync;

public final class TemperatureSyncListener implements TemperatureCallback {
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;
    public final TemperatureCallback delegate;

    public TemperatureSyncListener(DeviceSdkAdapter deviceManager,
                                   DeviceHub addressFilter,
                                   TemperatureCallback delegate) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        this.delegate = delegate;
    }

    @Override
    public void onTemperature(TemperatureReading data) {
        String address = deviceManager.getDeviceAddress();
        // With no current address the reading is neither cached nor forwarded.
        if (address == null) {
            return;
        }
        // The cache is updated before the address check, so a filtered-out device still gets its
        // cache entry updated.
        HomePageCache.updateHomePage(address, new TemperatureUpdate(data.temp, data.timestamp));
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onTemperature(data);
        }
    }
}
