/*
 * Room shared-statement base for deleting entities of type T; it adds only a non-null check on the
 * database.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;

public abstract class EntityDeletionAdapter<T> extends androidx.room.SharedSQLiteStatement {
    public EntityDeletionAdapter(androidx.room.RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }
}
