/*
 * Parameter-binding calls shared by statements; bindDouble takes the value before the index,
 * unlike the others.
 */
package app.sqlite;

import java.io.Closeable;

/** Binding facade over a statement. */
public interface SupportProgram extends Closeable {
    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindNull(int index);
}
