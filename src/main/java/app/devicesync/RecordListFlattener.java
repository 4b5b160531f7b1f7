/*
 * Turns a List of records into a Flowable emitting each element in list order, then completing; an
 * empty list completes at once.
 */
package app.devicesync;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class RecordListFlattener<T, R> implements Function {
    public final DeviceDataSyncManager manager;

    public RecordListFlattener(DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final Object apply(Object o) {
        List records = (List) o;
        this.manager.getClass();
        records.size();
        return Flowable.fromIterable((Iterable) records);
    }
}
