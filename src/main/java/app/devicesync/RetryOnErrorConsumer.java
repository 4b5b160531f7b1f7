package app.devicesync;

import app.sync.entity.DeviceDataRecord;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs when a record's report fails; raises its retry count and either deletes the record or
 * stores the new count with the current time.
 */
public final class RetryOnErrorConsumer<T> implements Consumer {
    public final DeviceDataRecord entity;
    public final DeviceDataSyncManager manager;

    public RetryOnErrorConsumer(DeviceDataRecord deviceDataRecord, DeviceDataSyncManager deviceDataSyncManager) {
        this.entity = deviceDataRecord;
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final void accept(Object error) {
        int newRetryCount = this.entity.retryCount + 1;
        DeviceDataSyncManager deviceDataSyncManager = this.manager;
        deviceDataSyncManager.getClass();
        long entityId = this.entity.id;
        CompositeDisposable compositeDisposable = deviceDataSyncManager.disposables;
        // Drop the record once the retry limit is reached, otherwise store the new retry count
        if (newRetryCount >= deviceDataSyncManager.timeoutMillis) {
            // Example: with the limit at 3, a record at retryCount 2 fails, the new count is 3 and it is
            // deleted; at retryCount 1 it is stored with 2.
            compositeDisposable.add(deviceDataSyncManager.dao.deleteById(entityId).subscribeOn(Schedulers.io()).subscribe());
        } else {
            compositeDisposable.add(deviceDataSyncManager.dao.updateRetry(newRetryCount, System.currentTimeMillis(), entityId).subscribeOn(Schedulers.io()).subscribe());
        }
    }
}
