/*
 * Resolves a cache directory as cachePath/cacheName and creates it through FileExtKt.createFloder
 * before returning it.
 */
package com.brinobex.product.util;

import android.content.Context;
import android.os.Environment;

import com.brinobex.product.ext.FileExtKt;

import java.io.File;

public final class DiskCacheUtil {
    public static final DiskCacheUtil INSTANCE = new DiskCacheUtil();

    private DiskCacheUtil() {
    }

    public final File getDiskCachePath(Context context, String cachePath, String cacheName) {
        StringBuilder sb = new StringBuilder();
        // An empty cachePath falls back to the app's external cache directory when external
        // storage is mounted, and to the internal cache directory otherwise. For example, "" with
        // "img" gives <cacheDir>/img.
        if (cachePath.length() == 0 ? true : false) {
            cachePath = "mounted".equals(Environment.getExternalStorageState())
                    ? context.getExternalCacheDir().getPath()
                    : context.getCacheDir().getPath();
        }
        String path = sb.append(cachePath).append(File.separator).append(cacheName).toString();
        File diskCachePath = new File(path);
        FileExtKt.createFloder(diskCachePath);
        return diskCachePath;
    }
}
