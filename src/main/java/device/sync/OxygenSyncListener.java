/*
 * Wraps an oxygen callback. Readings are first written into the home-page cache under the current
 * device address. Each event reaches the delegate only when that address passes the hub's check.
 */
package device.sync;

public final class OxygenSyncListener implements OxygenSyncCallback {
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;
    public final OxygenSyncCallback delegate;

    public OxygenSyncListener(DeviceSdkAdapter deviceManager,
                              DeviceHub addressFilter,
                              OxygenSyncCallback delegate) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        this.delegate = delegate;
    }

    @Override
    public void onOxygenData(OxygenReading data) {
        String address = deviceManager.getDeviceAddress();
        // With no current address the reading is neither cached nor forwarded.
        if (address == null) {
            return;
        }
        HomePageCache.updateHomePage(address, new OxygenUpdate(
                String.valueOf(data.oxygen <= 0 ? 0 : data.oxygen),
                data.timestamp
        ));
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onOxygenData(data);
        }
    }

    @Override
    public void onOxygenSyncFail() {
        // Failure and in-progress events are only forwarded and never touch the cache.
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onOxygenSyncFail();
        }
    }

    @Override
    public void onOxygenSyncing() {
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onOxygenSyncing();
        }
    }
}
