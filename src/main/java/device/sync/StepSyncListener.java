/*
 * Wraps a step callback. Step totals are first written into the home-page cache under the current
 * device address. Each event reaches the delegate only when that address passes the hub's check.
 */
package device.sync;

public final class StepSyncListener implements StepSyncCallback {
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;
    public final StepSyncCallback delegate;

    public StepSyncListener(DeviceSdkAdapter deviceManager,
                            DeviceHub addressFilter,
                            StepSyncCallback delegate) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        this.delegate = delegate;
    }

    @Override
    public void onStepSyncSuccess(float calorie, float distance, int step) {
        String address = deviceManager.getDeviceAddress();
        // With no current address the totals are neither cached nor forwarded.
        if (address == null) {
            return;
        }
        // The argument order is calorie, distance, step, the same as StepUpdate's constructor.
        HomePageCache.updateHomePage(address, new StepUpdate(calorie, distance, step));
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onStepSyncSuccess(calorie, distance, step);
        }
    }

    @Override
    public void onStepSyncFail() {
        // Failure and in-progress events are only forwarded and never touch the cache.
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onStepSyncFail();
        }
    }

    @Override
    public void onStepSyncing() {
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onStepSyncing();
        }
    }
}
