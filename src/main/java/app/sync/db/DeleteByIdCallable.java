/*
 * Deletes one queued row by id, using the DAO's shared delete-by-id statement inside a
 * transaction, and returns null when done.
 */
package app.sync.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    public final DeviceSyncDaoImpl dao;
    public final long id;

    @Override
    public final Object call() throws Exception {
        final SharedSQLiteStatement deleteByIdStatement = this.dao.deleteByIdStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement acquire = deleteByIdStatement.acquire();
        // The id is bound before the transaction starts; the outer finally hands the statement
        // back for reuse even if the delete or the transaction fails.
        acquire.bindLong(1, this.id);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Without this call endTransaction rolls the delete back, which is what happens
                // when executeUpdateDelete throws.
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            deleteByIdStatement.release(acquire);
        }
        return null;
    }

    public DeleteByIdCallable(final DeviceSyncDaoImpl dao, final long id) {
        this.dao = dao;
        this.id = id;
    }
}
