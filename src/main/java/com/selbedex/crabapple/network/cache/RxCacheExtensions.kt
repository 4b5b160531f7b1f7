/*
 * Wraps Observables with RxCache under keys prefixed by the current user's id, and unwraps
 * CacheResult back into plain data. Along the way, ApiResponse values are marked with whether they
 * came from the cache. hasCache and withCache build the same "<userId>_<key>" form, so a lookup
 * matches what was stored.
 */
package com.selbedex.crabapple.network.cache

import com.selbedex.crabapple.network.ApiResponse
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.zchu.rxcache.data.ResultFrom
import com.zchu.rxcache.kotlin.rxCache
import com.zchu.rxcache.stategy.CacheStrategy
import com.zchu.rxcache.stategy.IObservableStrategy
import io.reactivex.rxjava3.core.Observable
import user.session.UserSession

// ===== 缓存数据提取扩展函数 =====

/**
 * 提取缓存结果中的数据，ApiResponse 会标记是否来自缓存
 */
inline fun <T : Any> Observable<CacheResult<T>>.extractData(): Observable<T> {
    return this.map { result ->
        when (result.data) {
            is ApiResponse<*> -> {
                val apiResponse = result.data as ApiResponse<*>
                // Sets the flag on the ApiResponse object itself before passing it on. Values of
                // any other type pass through unchanged.
                apiResponse.fromCache = ResultFrom.ifFromCache(result.from)
                result.data
            }
            else -> result.data
        }
    }
}
/**
 * 检查 key 对应的缓存是否存在
 * 根据userId，缓存区分用户
 * @param key 缓存键
 * @return 是否存在缓存
 */
fun hasCache(key: String): Boolean {
    val rxCache = RxCache.getDefault()
    // For user 42 and key "home/list", this looks up "42_home/list".
    return rxCache.containsKey("${UserSession.getUserId()}_$key")
}

/**
 * 为 Observable 添加缓存功能的扩展函数
 * 简化使用方式，自动进行泛型转换
 * 根据userId，缓存区分用户
 * @param key 缓存键（没有用前缀做区分！），建议用“/”拼接多级
 * @param strategy 缓存策略，默认为 cacheAndRemote（先返回缓存数据，再从网络获取最新数据）
 * @return 返回带缓存信息的结果
 */
inline fun <reified T : Any> Observable<T>.withCache(key: String,strategy: IObservableStrategy = CacheStrategy.cacheAndRemote()): Observable<CacheResult<T>> {
    // The key string is built when withCache is called, not when the Observable is subscribed to,
    // so it keeps the user id from the time of that call.
    return this.rxCache(
        "${UserSession.getUserId()}_$key",
        strategy
    )
}
