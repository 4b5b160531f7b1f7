/*
 * Wraps a sleep callback. On success, the first record's total sleep minutes go into the home-page
 * cache under the current device address. Each event reaches the delegate only when that address
 * passes the hub's check.
 */
package device.sync;

import com.selbedex.crabapple.iot.sdk.model.CommonSleepData;

import java.util.List;

public final class SleepSyncListener implements SleepSyncCallback {
    public final DeviceSdkAdapter deviceManager;
    public final DeviceHub addressFilter;
    public final SleepSyncCallback delegate;

    public SleepSyncListener(DeviceSdkAdapter deviceManager,
                             DeviceHub addressFilter,
                             SleepSyncCallback delegate) {
        this.deviceManager = deviceManager;
        this.addressFilter = addressFilter;
        this.delegate = delegate;
    }

    @Override
    public void onSleepSyncFail() {
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onSleepSyncFail();
        }
    }

    @Override
    public void onSleepSyncSuccess(List<CommonSleepData> data) {
        String address = deviceManager.getDeviceAddress();
        // With no current address the success event is neither cached nor forwarded.
        if (address == null) {
            return;
        }

        // Only the first record is used for the cache. An empty list updates nothing, but it is
        // still forwarded in full if the address matches.
        CommonSleepData sleepData = kotlin.collections.CollectionsKt.firstOrNull(data);
        if (sleepData != null) {
            HomePageCache.updateHomePage(address,
                    new SleepUpdate(sleepData.getTotalSleepMinutes()));
        }

        // The full list is forwarded after the cache update, so the delegate also receives any
        // records after the first.
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onSleepSyncSuccess(data);
        }
    }

    @Override
    public void onSleepSyncing() {
        // In-progress and failure events are only forwarded and never touch the cache.
        String address = deviceManager.getDeviceAddress();
        if (DeviceHub.matchesAddress(addressFilter, address)) {
            delegate.onSleepSyncing();
        }
    }
}
