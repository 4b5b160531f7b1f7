/*
 * Runs after a record uploads: it deletes that record by id through the manager's dao on the IO
 * scheduler and adds the subscription to the manager's CompositeDisposable, so disposing that
 * composite cancels a delete still in flight.
 */
package app.devicesync;

import app.sync.entity.DeviceDataRecord;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ReportSuccessConsumer<T> implements Consumer {
    public final DeviceDataRecord entity;
    public final DeviceDataSyncManager manager;

    public ReportSuccessConsumer(DeviceDataRecord deviceDataRecord, DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
        this.entity = deviceDataRecord;
    }

    @Override
    public final void accept(Object t) {
        DeviceDataSyncManager deviceDataSyncManager = this.manager;
        deviceDataSyncManager.getClass();
        // The id comes from the record captured at construction, not from the emitted item.
        long j = this.entity.id;
        // Uploaded: remove the record from local storage
        Disposable subscribe = deviceDataSyncManager.dao.deleteById(j).subscribeOn(Schedulers.io()).subscribe(new ReleaseCompleteAction(deviceDataSyncManager), new SyncErrorConsumer(deviceDataSyncManager));
        // Completion goes to ReleaseCompleteAction and errors to SyncErrorConsumer, so a failed
        // delete raises no unhandled error.
        CompositeDisposable compositeDisposable = deviceDataSyncManager.disposables;
        compositeDisposable.add(subscribe);
    }
}
