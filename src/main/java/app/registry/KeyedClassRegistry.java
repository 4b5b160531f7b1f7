package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.Key;

/**
 * Class lists grouped by key. ArrayMap is not thread-safe, so callers must guard concurrent
 * access.
 */
public final class KeyedClassRegistry {

    public final AtomicReference<Key> currentKey = new AtomicReference<>();
    public final androidx.collection.ArrayMap<Key, List<Class<?>>> classesByKey = new androidx.collection.ArrayMap<>();
}
