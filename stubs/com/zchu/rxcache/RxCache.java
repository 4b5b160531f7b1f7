// Stand-in for RxCache (com.zchu.rxcache, not served here): a memory and disk cache of keyed
// values that Observables read through a strategy.
package com.zchu.rxcache;

import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;
import com.zchu.rxcache.diskconverter.IDiskConverter;
import com.zchu.rxcache.stategy.IObservableStrategy;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RxCache {
    private static RxCache defaultCache;

    private final int appVersion;
    private final File diskDir;
    private final IDiskConverter converter;
    private final Map<String, String> memory;

    private RxCache(Builder builder) {
        this.appVersion = builder.appVersion;
        this.diskDir = builder.diskDir;
        this.converter = builder.diskConverter != null ? builder.diskConverter : new GsonDiskConverter();
        // Memory is capped by entry count: memoryMax / 4096 entries, with a floor of 16, so the
        // default 4 MiB gives 1024 entries, evicted least recently used first. RxCache's memoryMax
        // is a byte limit instead.
        final int maxEntries = Math.max(16, builder.memoryMax / 4096);
        this.memory = new LinkedHashMap<String, String>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                return size() > maxEntries;
            }
        };
    }

    public static RxCache getDefault() {
        if (defaultCache == null) {
            defaultCache = new Builder().build();
        }
        return defaultCache;
    }

    public static void initializeDefault(RxCache rxCache) {
        defaultCache = rxCache;
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(String key, Type type, IObservableStrategy strategy) {
        return upstream -> strategy.execute(this, key, upstream, type);
    }

    public synchronized boolean containsKey(String key) {
        return memory.containsKey(key) || (file(key) != null && file(key).exists());
    }

    public synchronized <T> CacheResult<T> load(String key, Type type) {
        String text = memory.get(key);
        ResultFrom from = ResultFrom.Memory;
        File f = file(key);
        if (text == null && f != null && f.exists()) {
            try {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                from = ResultFrom.Disk;
                memory.put(key, text);
            } catch (Exception e) {
                text = null;
            }
        }
        if (text == null) return null;
        T data = converter.load(text, type);
        return data == null ? null : new CacheResult<>(from, key, data);
    }

    public synchronized void save(String key, Object value) {
        String text = converter.write(value);
        memory.put(key, text);
        File f = file(key);
        if (f != null) {
            try {
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private File file(String key) {
        if (diskDir == null) return null;
        return new File(diskDir, appVersion + "_" + Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public static final class Builder {
        private int appVersion = 1;
        private File diskDir;
        private IDiskConverter diskConverter;
        private int memoryMax = 4 * 1024 * 1024;
        private long diskMax = 50L * 1024 * 1024;

        public Builder appVersion(int appVersion) { this.appVersion = appVersion; return this; }

        public Builder diskDir(File diskDir) { this.diskDir = diskDir; return this; }

        public Builder diskConverter(IDiskConverter converter) { this.diskConverter = converter; return this; }

        public Builder memoryMax(int memoryMax) { this.memoryMax = memoryMax; return this; }

        /**
         * diskMax is stored but never read, so disk files here grow without bound, unlike RxCache,
         * whose disk cache is limited to this size.
         */
        public Builder diskMax(long diskMax) { this.diskMax = diskMax; return this; }

        public RxCache build() { return new RxCache(this); }
    }
}
