/*
 * Error callback that takes the error and passes it nowhere, so a subscription using it absorbs
 * failures rather than raising them.
 */
package app.devicesync;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportErrorConsumer<T> implements Consumer {
    public final DeviceDataSyncManager manager;

    public ReportErrorConsumer(DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final void accept(Object error) {
        this.manager.getClass();
    }
}
