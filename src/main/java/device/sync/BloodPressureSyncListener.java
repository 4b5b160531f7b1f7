/*
 * Takes blood pressure readings, writes them into the home-page cache entry for the current device
 * address, and then forwards them to the delegate only when that address passes the hub's check.
 */
package device.sync;

public final class BloodPressureSyncListener implements BloodPressureListener {
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;
    public final BloodPressureListener delegate;

    public BloodPressureSyncListener(DeviceSdkAdapter deviceManager,
                                     DeviceHub addressFilter,
                                     BloodPressureListener delegate) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        this.delegate = delegate;
    }

    @Override
    public void onBloodPressureData(WatchBloodPressureData data) {
        String address = deviceManager.getDeviceAddress();
        // With no current address there is no cache key, so the reading is neither cached nor
        // forwarded.
        if (address == null) {
            return;
        }
        // The cache is updated before the address check, so a device that fails the check still
        // has its cache entry updated.
        HomePageCache.updateHomePage(address, new HomePageBloodPressureUpdate(
                data.sbp,
                data.dbp,
                data.timestampInMill
        ));
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onBloodPressureData(data);
        }
    }
}
