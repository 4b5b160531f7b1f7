/*
 * Holds a map from MultiClassKey to LoadPath, an atomically replaceable last key, and one static
 * LoadPath built for Object types.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

public final class LoaderRegistry {
    public static final LoadPath<?, ?, ?> EMPTY_LOADER;
    /**
     * ArrayMap has no locking of its own, so concurrent use needs synchronisation from outside.
     */
    public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loaders = new androidx.collection.ArrayMap<>();
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();

    static {
        // Shared placeholder path: Object types with a single decode path
        final DecodePath decodePath = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null);
        // The decode path has an empty decoder list, so this path carries no decoder of its own.
        // It is built once when the class loads and is shared by every instance.
        EMPTY_LOADER = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(decodePath), null);
    }
}
