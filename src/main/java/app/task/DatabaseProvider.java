package app.task;

/**
 * Supplies the open helper. NullDatabase returns null from it.
 */
public interface DatabaseProvider {
    l1.c_2 getOpenHelper();
}
