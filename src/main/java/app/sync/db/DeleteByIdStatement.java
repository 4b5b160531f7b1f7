/*
 * Reusable Room statement that deletes the device_sync_queue row whose id is bound to its single
 * placeholder.
 */
package app.sync.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteByIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM device_sync_queue WHERE id = ?";
    }

    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }
}
