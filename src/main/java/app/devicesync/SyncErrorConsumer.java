/*
 * Error callback that receives the error and acts on nothing from it, so a subscription using it
 * swallows failures instead of raising them.
 */
package app.devicesync;

import io.reactivex.rxjava3.functions.Consumer;

public final class SyncErrorConsumer<T> implements Consumer {
    public final DeviceDataSyncManager manager;

    public SyncErrorConsumer(DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final void accept(Object error) {
        this.manager.getClass();
    }
}
