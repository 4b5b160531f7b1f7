package app.callbacks;

/**
 * Process-wide switches. They are volatile so a write on one thread is seen on others. enabled is
 * on by default; the two resume flags start off, so the first resume of a translator page does not
 * refresh.
 */
public final class SharedFlags {
    public static volatile boolean enabled = true;
    public static volatile boolean hasResumed;
    public static volatile boolean isFeatureEnabledInCurrentPage;
}
