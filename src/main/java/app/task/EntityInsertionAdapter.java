package app.task;

import kotlin.jvm.internal.Intrinsics;

public abstract class EntityInsertionAdapter<T> extends SharedStatement {
    public EntityInsertionAdapter(Database database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    public final void insert(T obj) {
        l1.f_2 statement = acquire();
        try {
            bind(statement, obj);
            statement.o0();
        } finally {
            release(statement);
        }
    }

    /**
     * Called once per insert, before the statement runs.
     */
    public abstract void bind(l1.f_2 statement, T obj);
}
