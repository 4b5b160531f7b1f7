/*
 * Turns one batch of waiting records into a stream of uploaded ones. The list is wrapped in a
 * Flowable and expanded by RecordListFlattener, each item is passed through HealthReportUploader,
 * and the result is converted back to an Observable.
 */
package app.devicesync

import app.sync.entity.DeviceDataRecord
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * Uploads the waiting records one by one; each uploaded record is emitted and deleted.
 */
class SyncRequestMapper(private val manager: DeviceDataSyncManager) :
    Function<List<DeviceDataRecord>, ObservableSource<DeviceDataRecord>> {

    /**
     * The casts are unchecked because both mappers are generic classes given explicit type
     * arguments. flatMap merges its inner publishers, so results may arrive out of input order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(records: List<DeviceDataRecord>): ObservableSource<DeviceDataRecord> =
        Flowable.just(records)
            .flatMap(RecordListFlattener<List<DeviceDataRecord>, Publisher<DeviceDataRecord>>(manager) as Function<List<DeviceDataRecord>, Publisher<DeviceDataRecord>>)
            .flatMap(HealthReportUploader<DeviceDataRecord, Publisher<DeviceDataRecord>>(manager) as Function<DeviceDataRecord, Publisher<DeviceDataRecord>>)
            .toObservable()
}
