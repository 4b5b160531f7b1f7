// Stand-in for RxCache (com.zchu.rxcache, not served here): how cache and source are combined.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;

public interface IObservableStrategy {
    <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type);
}
