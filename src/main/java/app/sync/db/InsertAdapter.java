/*
 * Room insertion adapter for DeviceDataRecord that writes all seven columns of device_sync_queue.
 * Because the query uses INSERT OR REPLACE, a record whose id matches an existing row overwrites
 * that row rather than failing.
 */
package app.sync.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync.entity.DeviceDataRecord;

public final class InsertAdapter extends EntityInsertionAdapter {
    // An id of 0 is turned into NULL so that SQLite assigns a new row id
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `device_sync_queue` (`id`,`data_type`,`device_address`,`json_data`,`retry_count`,`create_time`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final DeviceDataRecord deviceDataRecord = (DeviceDataRecord)entity;
        // Positions 1 to 7 follow the column list in createQuery, so a change to one must be
        // mirrored in the other.
        statement.bindLong(1, deviceDataRecord.id);
        // Each of the three text fields stores SQL NULL when the record's value is null.
        if (deviceDataRecord.dataType == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, deviceDataRecord.dataType);
        }
        if (deviceDataRecord.deviceAddress == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, deviceDataRecord.deviceAddress);
        }
        if (deviceDataRecord.jsonData == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, deviceDataRecord.jsonData);
        }
        // retryCount is widened to long because integers are bound through bindLong.
        statement.bindLong(5, (long)deviceDataRecord.retryCount);
        statement.bindLong(6, deviceDataRecord.createTime);
        statement.bindLong(7, deviceDataRecord.updateTime);
    }
}
