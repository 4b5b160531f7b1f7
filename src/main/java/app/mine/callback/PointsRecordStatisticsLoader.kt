/*
 * Second stage of the points-records chain: it takes the records response and emits a response
 * whose data pairs statistics with the records. For UI type 0 it fetches the statistics remotely,
 * merges them with the records through PointsRecordMapper, and caches the merged result. For any
 * other type it emits at once with null statistics.
 */
package app.mine.callback

import com.selbedex.crabapple.api.UserApiService
import com.selbedex.crabapple.mine.model.PointsRecord
import com.selbedex.crabapple.mine.repository.PointsStatisticsCacheType
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.cache.extractData
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import cache.CacheConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * type is the UI tab value (0 means all records), not the API's points type.
 */
class PointsRecordStatisticsLoader(private val type: Int): Function<Any, Observable<*>> {
    override fun apply(t: Any): Observable<*> {
        val result = t as ApiResponse<*>
        if (type == 0){
            val strategy = CacheStrategy.cacheAndRemote()
            val cacheKey = "${CacheConfig.getKeyPrefix()}_getPointsStatistics_1000000000000000001"
            // The statistics key does not include the type, because only type 0 reaches this
            // branch.
            return NetworkClient.getService(UserApiService::class.java).getPointsStatistics().map(PointsRecordMapper<Any, Any>(result as ApiResponse<List<PointsRecord>>))
                .compose(RxCache.getDefault().transformObservable(cacheKey, PointsStatisticsCacheType().type, strategy))
                .extractData()
        }else {
            // Null data becomes an empty list. Data that is not a List throws at the cast.
            val data = result.data as List<*>? ?: emptyList<Any>()
            // The response is built locally with code 1, an empty message, and statistics set to
            // null.
            return Observable.just(
                ApiResponse(
                    1,
                    "",
                    null to data,
                )
            )
        }
    }
}
