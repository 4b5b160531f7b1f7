/*
 * Reusable Room statement that removes every row of device_sync_queue. It has no placeholders, so
 * nothing is bound before it runs.
 */
package app.sync.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM device_sync_queue";
    }

    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
