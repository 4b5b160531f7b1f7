/*
 * Tries a fixed list of decode paths in order for one data, resource and transcode class chain and
 * returns the first resource produced. Each path's LoadException is collected in a list borrowed
 * from listPool; if no path succeeds they are thrown together under a message naming the three
 * classes.
 */
package resource.engine;

import androidx.core.util.Pools;
import app.velnovex.Options;
import com.bumptech.glide.util.Preconditions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;
    public final Pools.Pool<List<Throwable>> listPool;

    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List paths, s3.a_2.c_2 pool) {
        this.listPool = pool;
        // An empty list is rejected up front, since load could then never succeed.
        if (paths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = (List) paths;
        this.failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public final Resource<Transcode> load(int width, int height, Options options, com.bumptech.glide.load.data.e_2 input, DecodeJob.LoadCallback loadCallback) throws LoadException {
        Resource<Transcode> resource = null;
        // The borrowed list goes back to the pool in the finally, whether load returns or throws.
        List throwables = (List) Preconditions.checkNotNull(this.listPool.acquire());
        try {
            int size = this.decodePaths.size();
            for (int index = 0; index < size; index++) {
                DecodePath load = (DecodePath) this.decodePaths.get(index);
                try {
                    // A path that returns null without throwing adds no cause, so three paths that
                    // all return null end in a LoadException with an empty cause list.
                    resource = load.decode(width, height, options, input, loadCallback);
                } catch (LoadException e) {
                    throwables.add(e);
                }
                if (resource != null) {
                    break;
                }
            }
            if (resource != null) {
                return resource;
            }
            // The causes are copied because the pooled list is released and may be reused.
            throw new LoadException(this.failureMessage, new ArrayList(throwables));
        } finally {
            this.listPool.release(throwables);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + '}';
    }
}
