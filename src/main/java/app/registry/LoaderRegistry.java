package app.registry;

import transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.util.Key;

import resource.engine.DecodePath;
import resource.engine.LoadPath;

/**
 * Load paths cached by key. EMPTY_LOADER is built once in the static block and shared, so every
 * holder of it sees the same instance.
 */
public final class LoaderRegistry {
    public static final LoadPath<?, ?, ?> EMPTY_LOADER;
    public final androidx.collection.ArrayMap<Key, LoadPath<?, ?, ?>> loaders = new androidx.collection.ArrayMap<>();
    public final AtomicReference<Key> lastKey = new AtomicReference<>();

    static {
        // Shared placeholder path: Object types with a single decode path
        final DecodePath decodePath = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null);
        // Raw constructor types are used because every type parameter of this placeholder is
        // Object.
        EMPTY_LOADER = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(decodePath), null);
    }
}
