/*
 * A process-wide instance, created on the first getInstance call under the class lock, so only one
 * is built.
 */
package codec;

// Shared byte conversion helper.
public final class ByteConverter {

    public static ByteConverter instance;

    public static synchronized ByteConverter getInstance() {
        if (instance == null) {
            instance = new ByteConverter();
        }
        return instance;
    }
}
