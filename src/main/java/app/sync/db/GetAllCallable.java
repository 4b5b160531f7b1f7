/*
 * Reads every row the given query returns into a list of DeviceDataRecord. The cursor comes from
 * DBUtil.query on the DAO's database, without copying and without a cancellation signal. Each row
 * is read through column indexes looked up once, and the cursor is closed in a finally block
 * whether mapping succeeds or throws.
 */
package app.sync.db;

import android.database.Cursor;

import app.db.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import app.sync.entity.DeviceDataRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetAllCallable implements Callable {
    public final DeviceSyncDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public GetAllCallable(final DeviceSyncDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws if its column is missing from the result, before any row is read.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "data_type");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "device_address");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "json_data");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "retry_count");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "update_time");
            // Sized to the row count; an empty result gives an empty list.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only the three text columns are checked for NULL and mapped to null. The
                // constructor takes id, data type, device address, JSON data, retry count, create
                // time and update time, in that order.
                list.add(new DeviceDataRecord(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7)));
            }
            // The query is not released here, so the same callable can be run again.
            return list;
        }
        finally {
            query.close();
        }
    }

    // Releases the query statement once this callable is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
