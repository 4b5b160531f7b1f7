package app.velnovex;

import java.io.File;

/**
 * Writes data to a file; false when it could not.
 */
public interface Encoder<T> {
    boolean encode(T data, File file, Options options);
}
