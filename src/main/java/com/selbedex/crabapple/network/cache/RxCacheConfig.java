/*
 * Holds one shared RxCache that initialize builds from an app Context and getRxCache hands out.
 * Call initialize first, or getRxCache throws IllegalStateException.
 */
package com.selbedex.crabapple.network.cache;

import android.content.Context;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;

/**
 * RxCache 配置类
 */
public final class RxCacheConfig {
    /**
     * Static, so every caller reaching it through INSTANCE sees the same cache. It stays null
     * until initialize runs.
     */
    private static RxCache rxCache;

    public static final RxCacheConfig INSTANCE = new RxCacheConfig();

    private RxCacheConfig() {}

    /**
     * 获取 RxCache 实例
     */
    public final RxCache getRxCache() {
        if (rxCache == null)
            throw new IllegalStateException("RxCache has not been initialized".toString());
        return rxCache;
    }

    /**
     * 初始化 RxCache
     *
     * @param context 应用上下文
     */
    public final void initialize(Context context) {
        RxCache cache = new RxCache.Builder()
                .appVersion(1)
                .diskDir(new File(context.getCacheDir().getPath() + File.separator + "rx_cache")) // 磁盘缓存路径
                .diskConverter(new GsonDiskConverter()) // Gson 序列化器
                .memoryMax(4 * 1024 * 1024) // 内存最大容量 4M
                .diskMax(50 * 1024 * 1024) // 磁盘最大容量 50M
                .build();
        // A second initialize call builds a fresh cache and replaces both this field and the
        // library default.
        rxCache = cache;
        RxCache.initializeDefault(rxCache);
    }
}
