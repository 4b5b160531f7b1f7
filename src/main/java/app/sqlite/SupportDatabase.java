/*
 * Declares the database operations used through this package: raw SQL, compiled statements, cursor
 * queries built from a SupportQuery, and explicit transaction control.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;

import java.io.Closeable;

/** Minimal SQLiteDatabase-shaped interface. */
public interface SupportDatabase extends Closeable {
    void setTransactionSuccessful();

    Cursor query(SupportQuery query);

    void execSql(String sql) throws SQLException;

    SupportStatement compileStatement(String sql);

    /**
     * Same as query, but takes an Android CancellationSignal for aborting the query.
     */
    Cursor queryWithCancel(SupportQuery query, CancellationSignal cancellationSignal);

    void endTransaction();

    void beginTransaction();

    void beginTransactionNonExclusive();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    boolean inTransaction();
}
