/*
 * SupportProgram that can also be run as an insert or an update/delete.
 */
package app.sqlite;

/** Executable statement. */
public interface SupportStatement extends SupportProgram {
    int executeUpdateDelete();

    long executeInsert();
}
