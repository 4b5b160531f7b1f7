package app.sqlite;

/**
 * A SQL query together with the binding of its arguments.
 */
public interface SupportQuery {
    /**
     * May bind nothing, as SimpleSqliteQuery does.
     */
    void bindTo(SupportProgram program);

    String getSql();
}
