package ring;

/**
 * Flags the app reads before calling the ring SDK.
 */
public final class SdkFlags {
    /** Whether the ring SDK may be called. */
    public static boolean enabled = true;

    private SdkFlags() {
    }
}
