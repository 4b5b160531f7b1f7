package device.sync;

/**
 * Result of one device command.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
