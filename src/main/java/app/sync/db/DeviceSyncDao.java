/*
 * Reactive access to the device sync queue: writes return a Completable, and getAll returns a
 * Flowable list of records.
 */
package app.sync.db;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import app.sync.entity.DeviceDataRecord;

public interface DeviceSyncDao {

    Completable insert(DeviceDataRecord record);

    Flowable<List<DeviceDataRecord>> getAll();

    Completable deleteById(long recordId);

    /**
     * Arguments go in as retry count, update time, then row id.
     */
    Completable updateRetry(int retryCount, long updateTime, long id);
}
