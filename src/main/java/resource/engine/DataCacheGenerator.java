/*
 * Looks for a cached copy of the requested data on disk and starts loading from the first cache
 * file that some model loader can read. startNext walks each pairing of source key and resource
 * class, builds a DataCacheKey and asks the disk cache for a file; on a hit it takes that file's
 * model loaders and tries them in order until one yields LoadData with a load path, then starts
 * its fetcher. The fetcher reports back through onDataReady or onLoadFailed, which pass the result
 * to the callback tagged RESOURCE_DISK_CACHE. The index fields persist between calls, so a later
 * startNext resumes where the previous one stopped.
 */
package resource.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {
    public final DataFetcherGenerator.Callback callback;
    public Key currentKey;
    public final DecodeHelper<?> helper;
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;
    public DataCacheKey cacheKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Starting at -1 makes the first increment select resource class 0.
     */
    public int resourceClassIndex = -1;
    public int sourceIdIndex;

    public DataCacheGenerator(DecodeHelper<?> decodeHelper, DataFetcherGenerator.Callback callback) {
        this.helper = decodeHelper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        boolean hasLoaders;
        List cacheKeys = this.helper.getCacheKeys();
        boolean started = false;
        // Without source keys there is nothing to look up, so the generator reports no start.
        if (cacheKeys.isEmpty()) {
            return false;
        }
        List resourceClasses = this.helper.getResourceClasses();
        if (resourceClasses.isEmpty()) {
            // With no resource classes, a File request returns false so loading can go on
            // elsewhere; any other target has no decode path and throws.
            if (File.class.equals(this.helper.transcodeClass)) {
                return false;
            }
            StringBuilder stringBuilder = new StringBuilder("Failed to find any load path from ");
            stringBuilder.append(this.helper.model.getClass());
            stringBuilder.append(" to ");
            stringBuilder.append(this.helper.transcodeClass);
            throw new IllegalStateException(stringBuilder.toString());
        }
        while (true) {
            if (this.modelLoaders != null) {
                if (this.modelLoaderIndex < this.modelLoaders.size()) {
                    hasLoaders = true;
                } else {
                    hasLoaders = false;
                }
            } else {
                hasLoaders = false;
            }
            if (!hasLoaders) {
                // Advance to the next (source key, resource class) pair and look it up in the disk cache.
                this.resourceClassIndex++;
                // With 2 keys and 3 classes the pairs visited are (0,0), (0,1), (0,2), (1,0),
                // (1,1), (1,2); the next step takes sourceIdIndex to 2 and returns false.
                if (this.resourceClassIndex >= resourceClasses.size()) {
                    this.sourceIdIndex++;
                    if (this.sourceIdIndex >= cacheKeys.size()) {
                        return false;
                    }
                    this.resourceClassIndex = 0;
                }
                Key key = (Key) cacheKeys.get(this.sourceIdIndex);
                Class cls = (Class) resourceClasses.get(this.resourceClassIndex);
                this.cacheKey = new DataCacheKey(this.helper.glideContext.arrayPool, key, this.helper.signature, this.helper.width, this.helper.height, this.helper.getTransformation(cls), cls, this.helper.options);
                this.cacheFile = ((Engine.DiskCacheProvider) this.helper.diskCacheProvider).getDiskCache().get(this.cacheKey);
                // A miss leaves the loader list null or used up, so the loop moves on to the next
                // pair.
                if (this.cacheFile != null) {
                    this.currentKey = key;
                    this.modelLoaders = this.helper.glideContext.getRegistry().getModelLoaders(this.cacheFile);
                    this.modelLoaderIndex = 0;
                }
            } else {
                this.loadData = null;
                // The index advances before each attempt, so a resumed call never retries a
                // loader; null LoadData or a data class with no load path means the next loader is
                // tried.
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List list = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    this.loadData = ((ModelLoader) list.get(i)).buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        started = true;
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                    }
                }
                // False here means every loader for this file failed; the loader list is then used
                // up, so the next startNext call moves on to the next pair.
                return started;
            }
        }
    }

    @Override
    public final void cancel() {
        // Copied to a local because the volatile field can be replaced between the check and the
        // cancel.
        ModelLoader.LoadData loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object data) {
        // currentKey is the source key of the hit; the DataCacheKey goes as the last argument.
        this.callback.onDataFetcherReady(this.currentKey, data, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.cacheKey);
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        this.callback.onDataFetcherFailed(this.cacheKey, exception, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
