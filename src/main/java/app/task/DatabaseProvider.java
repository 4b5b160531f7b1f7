/*
 * Exposes a SupportSQLiteOpenHelper; NullDatabase implements it and returns null.
 */
package app.task;

public interface DatabaseProvider {
    androidx.sqlite.db.SupportSQLiteOpenHelper getOpenHelper();
}
