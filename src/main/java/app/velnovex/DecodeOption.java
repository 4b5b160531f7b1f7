package app.velnovex;

import java.security.MessageDigest;

/**
 * A named option of a decode with its default value; the updater writes a set value into the
 * cache key digest (null for options that do not change the cached result).
 */
public final class DecodeOption<T> {
    public final String key;
    public final T defaultValue;
    public final Updater<T> updater;
    public volatile byte[] keyBytes;

    public DecodeOption(String key, T defaultValue, Updater<T> updater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    public interface Updater<T> {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }
}
