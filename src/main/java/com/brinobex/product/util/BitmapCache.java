/*
 * Keeps one process-wide in-memory bitmap cache. The wrapped LruCache is built lazily on first
 * use. Its budget is an eighth of the maximum heap, and each entry counts by its byte count, so
 * the least recently used bitmaps are evicted once the total goes past that budget.
 */
package com.brinobex.product.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BitmapCache {
    public static final BitmapCache INSTANCE = new BitmapCache();
    // Cache budget in bytes: an eighth of the maximum heap size
    private static final Lazy<Integer> maxSizeDelegate = LazyKt.lazy(() -> (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
    private static final Lazy<LruCache<String, Bitmap>> mLruCacheDelegate = LazyKt.lazy(() -> {
        BitmapCache bitmapCache = BitmapCache.INSTANCE;
        int maxSize = bitmapCache.getMaxSize();
        return new LruCache<String, Bitmap>(maxSize) {

            // Entries are weighed by their pixel memory
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    });

    private BitmapCache() {
    }

    private final LruCache<String, Bitmap> getMLruCache() {
        return mLruCacheDelegate.getValue();
    }

    final int getMaxSize() {
        return maxSizeDelegate.getValue();
    }

    public final void clean() {
        this.getMLruCache().evictAll();
        this.getMLruCache().trimToSize(this.getMaxSize());
    }

    public final Bitmap get(String key) {
        return this.getMLruCache().get(key);
    }

    /**
     * Because sizeOf is overridden, this returns the byte budget rather than an entry limit.
     */
    public final int maxSize() {
        return this.getMLruCache().maxSize();
    }

    public final void put(String key, Bitmap value) {
        this.getMLruCache().put(key, value);
    }

    public final void remove(String key) {
        this.getMLruCache().remove(key);
    }

    /**
     * Returns the summed byte counts of the cached bitmaps, not how many entries there are.
     */
    public final int size() {
        return this.getMLruCache().size();
    }
}
