/*
 * Room shared-statement base that inserts one entity of type T by binding it into a reused
 * statement.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;

public abstract class EntityInsertionAdapter<T> extends androidx.room.SharedSQLiteStatement {
    public EntityInsertionAdapter(androidx.room.RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    public final void insert(T obj) {
        // release runs in finally, so the acquired statement is handed back even when bind or
        // executeInsert throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, obj);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public abstract void bind(androidx.sqlite.db.SupportSQLiteStatement statement, T obj);
}
