/*
 * A SupportSQLiteOpenHelper that is also a DatabaseProvider whose getOpenHelper returns null;
 * close, getDatabaseName, getWritableDatabase and setWriteAheadLoggingEnabled each end by throwing
 * a NullPointerException, as does close on the nested writable database.
 */
package app.task;

import java.io.IOException;

public abstract class NullDatabase implements androidx.sqlite.db.SupportSQLiteOpenHelper, DatabaseProvider {

    public static abstract class NullWritableDatabase implements androidx.sqlite.db.SupportSQLiteDatabase {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper getOpenHelper() {
        return null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }
}
