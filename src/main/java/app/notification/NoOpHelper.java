/*
 * Empty static method; calling it has no effect.
 */
package app.notification;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
