/*
 * Completion callback with an empty run body; it holds the DeviceDataSyncManager it was built
 * with, but completion changes nothing.
 */
package app.devicesync;

import io.reactivex.rxjava3.functions.Action;

public final class SyncCompleteAction implements Action {
    public final DeviceDataSyncManager manager;

    public SyncCompleteAction(DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final void run() {
        // Nothing to do on completion
    }
}
