/*
 * Holds an atomically replaceable MultiClassKey and a map from such keys to lists of classes. It
 * has no methods, so callers manage both.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class KeyedClassRegistry {

    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
    public final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> classesByKey = new androidx.collection.ArrayMap<>();
}
