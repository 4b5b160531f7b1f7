// Stand-in for RxCache's Kotlin extension (com.zchu.rxcache.kotlin, not served here).
package com.zchu.rxcache.kotlin

import com.google.gson.reflect.TypeToken
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.zchu.rxcache.stategy.IObservableStrategy
import io.reactivex.rxjava3.core.Observable

inline fun <reified T : Any> Observable<T>.rxCache(key: String, strategy: IObservableStrategy): Observable<CacheResult<T>> =
    compose(RxCache.getDefault().transformObservable<T>(key, object : TypeToken<T>() {}.type, strategy))
