package app.devicesync;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion action for deleting an uploaded record; running it does nothing.
 */
public final class ReleaseCompleteAction implements Action {
    public final DeviceDataSyncManager manager;

    public ReleaseCompleteAction(DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final void run() {
        // Nothing to do once the record is removed
    }
}
