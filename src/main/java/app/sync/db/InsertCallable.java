package app.sync.db;

import androidx.room.RoomDatabase;
import app.sync.entity.DeviceDataRecord;

import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {
    public final DeviceSyncDaoImpl this$0;
    public final DeviceDataRecord val$deviceDataRecord;

    public InsertCallable(final DeviceSyncDaoImpl this$0, final DeviceDataRecord val$deviceDataRecord) {
        this.this$0 = this$0;
        this.val$deviceDataRecord = val$deviceDataRecord;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = this.this$0.database;
        // If the adapter throws, success is never marked and endTransaction rolls the insert back.
        database.beginTransaction();
        try {
            this.this$0.insertionAdapter.insert(this.val$deviceDataRecord);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return null;
    }
}
