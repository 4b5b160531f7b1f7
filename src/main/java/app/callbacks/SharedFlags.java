package app.callbacks;

/**
 * Process-wide switch, on by default. It is volatile so a write on one thread is seen on others.
 */
public final class SharedFlags {
    public static volatile boolean enabled = true;
}
