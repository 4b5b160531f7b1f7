// Stand-in for RxCache (com.zchu.rxcache, not served here): the cache-then-remote strategy.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;

public final class CacheStrategy {
    private CacheStrategy() {
    }

    /** Emits the cached value first, if any, then the source's value, which is saved. */
    public static IStrategy cacheAndRemote() {
        return new IStrategy() {
            @Override
            public <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type) {
                Observable<CacheResult<T>> cache = Observable.defer(() -> {
                    CacheResult<T> cached = rxCache.<T>load(key, type);
                    return cached == null ? Observable.<CacheResult<T>>empty() : Observable.just(cached);
                });
                Observable<CacheResult<T>> remote = source.map(value -> {
                    rxCache.save(key, value);
                    return new CacheResult<>(ResultFrom.Remote, key, value);
                });
                return Observable.concatDelayError(java.util.Arrays.asList(cache, remote));
            }
        };
    }
}
