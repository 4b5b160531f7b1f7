/*
 * Wraps a heart-rate callback. Readings are first written into the home-page cache under the
 * current device address. All three events reach the delegate only when that address passes the
 * hub's check.
 */
package device.sync;

public final class HeartRateSyncListener implements HeartRateSyncCallback {
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;
    public final HeartRateSyncCallback delegate;

    public HeartRateSyncListener(DeviceSdkAdapter deviceManager,
                                 DeviceHub addressFilter,
                                 HeartRateSyncCallback delegate) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        this.delegate = delegate;
    }

    @Override
    public void onHeartRateData(HeartRateReading data) {
        String address = deviceManager.getDeviceAddress();
        // With no current address the reading is dropped completely: it is neither cached nor
        // forwarded.
        if (address == null) {
            return;
        }
        // The cache is updated before the address check, so the entry for a filtered-out device
        // still receives its reading.
        HomePageCache.updateHomePage(address, new HeartRateUpdate(
                data.getHeartRate(),
                data.getTimestampInMill()
        ));
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onHeartRateData(data);
        }
    }

    @Override
    public void onHeartRateSyncFail() {
        // Failure and in-progress events leave the cache alone. The address is passed to
        // matchesAddress even when it is null, and the outcome then depends on DeviceHub.
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onHeartRateSyncFail();
        }
    }

    @Override
    public void onHeartRateSyncing() {
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onHeartRateSyncing();
        }
    }
}
