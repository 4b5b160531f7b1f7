package app.velnovex;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A set of {@link DecodeOption} values.
 */
public final class Options implements Key {
    public final CachedHashCodeArrayMap<DecodeOption<?>, Object> values = new CachedHashCodeArrayMap<>();

    /**
     * Returns the value added with the given {@link DecodeOption}, or the option's default value
     * if no value was added for it.
     *
     * @param option The {@link DecodeOption} used to try to obtain the value.
     * @param <T>    The type of the value.
     * @return The value of type T or the option's default value.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(DecodeOption<T> option) {
        // containsKey is checked instead of testing get for null, so an explicitly stored null is
        // returned rather than the default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Iterates by index in map order, so the digest depends on entry order as well as on the
        // keys and values.
        for (int i = 0; i < values.size(); i++) {
            DecodeOption<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            DecodeOption.Updater updater = key.updater;

            // Key bytes are computed lazily and cached on the option
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            // Equality goes only by explicitly stored values; defaults that absent keys would
            // yield are not compared.
            return this.values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }

}
