package com.selbedex.crabapple.glide;

import a0.PathUtil;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import intrinsics.Intrinsics;

import app.glide2.BaseGlideModule;

import z2.DiskLruCacheFactory;
import z2.LruResourceCache;
import z2.PathCacheDirectoryGetter;

public final class GlideAppModule extends BaseGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.g(context, "context");
        // 20 MB in bytes is 20 × 1024 × 1024 = 20,971,520.
        long memoryCacheSizeBytes = 1024L * 1024 * 20; // 20mb
        builder.f = new LruResourceCache(memoryCacheSizeBytes);
        // The disk cache lives in a "glide_cache" folder under the app's cache directory.
        String cachePath = PathUtil.join(context.getCacheDir().getAbsolutePath(), "/glide_cache");
        PathCacheDirectoryGetter cacheDirectoryGetter = new PathCacheDirectoryGetter(cachePath);
        // 150 × 1024 × 1024 = 157,286,400 bytes. The 1024L keeps the multiplication in long
        // arithmetic.
        long diskCacheSizeBytes = 1024L * 1024 * 150;  // 150 MB
        builder.i = new DiskLruCacheFactory(cacheDirectoryGetter, diskCacheSizeBytes);
    }

}
