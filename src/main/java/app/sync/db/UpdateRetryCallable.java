/*
 * Sets a queued row's retry count and update time, matching it by id. The update runs through the
 * DAO's shared update-retry statement inside a transaction; afterwards the statement is handed
 * back for reuse and the call returns null.
 */
package app.sync.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
public final class UpdateRetryCallable implements Callable {
    public final DeviceSyncDaoImpl dao;
    public final int retryCount;
    public final long updateTime;
    public final long id;

    public UpdateRetryCallable(final DeviceSyncDaoImpl dao, final int retryCount, final long updateTime, final long id) {
        this.dao = dao;
        this.retryCount = retryCount;
        this.updateTime = updateTime;
        this.id = id;
    }

    @Override
    public final Object call() throws Exception {
        final SharedSQLiteStatement updateRetryStatement = this.dao.updateRetryStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement acquire = updateRetryStatement.acquire();
        // Positions 1 to 3 must match the placeholders of dao.updateRetryStatement, in the order
        // retry count, update time, id.
        acquire.bindLong(1, (long)this.retryCount);
        acquire.bindLong(2, this.updateTime);
        acquire.bindLong(3, this.id);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
                // update back.
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            // Runs even when the update or the transaction throws.
            updateRetryStatement.release(acquire);
        }
        return null;
    }
}
