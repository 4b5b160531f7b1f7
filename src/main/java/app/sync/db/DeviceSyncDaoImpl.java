/*
 * A Room DAO for the sync queue in which each method only wraps its work in a callable handed to
 * RxJava's fromCallable. No database access happens until the returned Completable or Flowable is
 * subscribed.
 */
package app.sync.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.sync.entity.DeviceDataRecord;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * The DeviceSyncDao implementation for Room: each call runs one statement on the queue table.
 */
public final class DeviceSyncDaoImpl implements DeviceSyncDao {
    public final RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final DeleteAdapter deletionAdapter;
    public final DeleteByIdStatement deleteByIdStatement;
    public final DeleteAllStatement deleteAllStatement;
    public final SharedSQLiteStatement updateRetryStatement;

    public DeviceSyncDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertAdapter(database);
        this.deletionAdapter = new DeleteAdapter(database);
        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
        // A shared statement is compiled once and reused across calls; its three placeholders
        // take, in order, the retry count, the update time and the row id.
        this.updateRetryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE device_sync_queue SET retry_count = ?, update_time = ? WHERE id = ?";
            }
        };
    }

    @Override
    public Completable insert(DeviceDataRecord record) {
        return Completable.fromCallable(new InsertCallable(this, record));
    }

    @Override
    public Flowable<List<DeviceDataRecord>> getAll() {
        // The query binds no arguments, hence the 0; the acquired query goes to the callable that
        // runs it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_sync_queue", 0);
        return Flowable.fromCallable(new GetAllCallable(this, statement));
    }

    @Override
    public Completable deleteById(long recordId) {
        return Completable.fromCallable(new DeleteByIdCallable(this, recordId));
    }

    @Override
    public Completable updateRetry(int retryCount, long updateTime, long id) {
        // The parameters reach the callable in the order the UPDATE's placeholders expect:
        // retryCount, updateTime, id.
        return Completable.fromCallable(new UpdateRetryCallable(this, retryCount, updateTime, id));
    }
}
