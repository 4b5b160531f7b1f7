/*
 * Room adapter that deletes one device_sync_queue row per entity, matching by id only; the
 * record's other fields play no part.
 */
package app.sync.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync.entity.DeviceDataRecord;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<DeviceDataRecord> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `device_sync_queue` WHERE `id` = ?";
    }

    public DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final DeviceDataRecord entity) {
        // Binds the id to the query's only placeholder.
        statement.bindLong(1, entity.id);
    }
}
