/*
 * Sets Glide's caches when Glide builds its instance. Decoded resources go to a 20 MB in-memory
 * LRU cache. Files go to a 150 MB disk LRU cache in a "glide_cache" folder under the app's cache
 * directory.
 */
package com.selbedex.crabapple.glide;

import android.content.Context;

import java.io.File;

import com.bumptech.glide.GlideBuilder;

import kotlin.jvm.internal.Intrinsics;

import app.glide2.BaseGlideModule;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter;

public final class GlideAppModule extends BaseGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The 1024L literal makes the product a long: 1024 * 1024 * 20 = 20,971,520 bytes.
        long memoryCacheSizeBytes = 1024L * 1024 * 20; // 20mb
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        String cachePath = context.getCacheDir().getAbsolutePath() + "/glide_cache";
        // The factory calls this getter when it builds the disk cache, so the File is made from
        // the path captured here, not created now.
        CacheDirectoryGetter cacheDirectoryGetter = () -> new File(cachePath);
        // 1024 * 1024 * 150 = 157,286,400 bytes.
        long diskCacheSizeBytes = 1024L * 1024 * 150;  // 150 MB
        builder.setDiskCache(new DiskLruCacheFactory(cacheDirectoryGetter, diskCacheSizeBytes));
    }

}
