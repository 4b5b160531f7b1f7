/*
 * SupportQuery over fixed SQL text with no arguments: bindTo binds nothing and getSql returns the
 * string as given. Companion.bind separately maps an Object array onto a SupportProgram, choosing
 * the bind call by each value's runtime type.
 */
package app.sqlite;

import kotlin.jvm.internal.Intrinsics;
public final class SimpleSqliteQuery implements SupportQuery {
    public final String query;

    public SimpleSqliteQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
    }

    @Override
    public void bindTo(SupportProgram supportSQLiteProgram) {
    }

    @Override
    public String getSql() {
        return this.query;
    }

    public static final class Companion {
        /** Binds each argument at its 1-based position; booleans are bound as 1 or 0. */
        public static void bind(SupportProgram statement, Object[] bindArgs) {
            // A null array binds nothing, and an empty one also leaves the statement untouched.
            if (bindArgs == null) {
                return;
            }
            int length = bindArgs.length;
            int i = 0;
            while (i < length) {
                Object arg = bindArgs[i];
                // Incrementing here, before any bind, turns array index 0 into position 1; {null,
                // 5, "a"} becomes bindNull(1), bindLong(2, 5), bindString(3, "a").
                i++;
                if (arg == null) {
                    statement.bindNull(i);
                    continue;
                }
                if (arg instanceof byte[]) {
                    statement.bindBlob(i, (byte[]) arg);
                    continue;
                }
                if (arg instanceof Float) {
                    // bindDouble takes the value first and the index second, unlike the other bind
                    // methods; a Float is widened to double here.
                    statement.bindDouble(((Number) arg).floatValue(), i);
                    continue;
                }
                if (arg instanceof Double) {
                    statement.bindDouble(((Number) arg).doubleValue(), i);
                    continue;
                }
                if (arg instanceof Long) {
                    statement.bindLong(i, ((Number) arg).longValue());
                    continue;
                }
                if (arg instanceof Integer) {
                    // Integer, Short and Byte all widen to long through bindLong.
                    statement.bindLong(i, ((Number) arg).intValue());
                    continue;
                }
                if (arg instanceof Short) {
                    statement.bindLong(i, ((Number) arg).shortValue());
                    continue;
                }
                if (arg instanceof Byte) {
                    statement.bindLong(i, ((Number) arg).byteValue());
                    continue;
                }
                if (arg instanceof String) {
                    statement.bindString(i, (String) arg);
                    continue;
                }
                // Any other type, for example a Character or a List, ends the loop with
                // IllegalArgumentException, and the arguments before it have already been bound.
                if (!(arg instanceof Boolean)) {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i
                            + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
                statement.bindLong(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
            }
        }
    }
}
