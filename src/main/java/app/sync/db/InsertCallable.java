/*
 * Inserts one record through the DAO's insertion adapter inside a transaction and returns null.
 */
package app.sync.db;

import androidx.room.RoomDatabase;
import app.sync.entity.DeviceDataRecord;

import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {
    public final DeviceSyncDaoImpl dao;
    public final DeviceDataRecord record;

    public InsertCallable(final DeviceSyncDaoImpl dao, final DeviceDataRecord record) {
        this.dao = dao;
        this.record = record;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.record);
            // If insert throws, this line is skipped, and endTransaction in the finally block
            // rolls the insert back.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return null;
    }
}
