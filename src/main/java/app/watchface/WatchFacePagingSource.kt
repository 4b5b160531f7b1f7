/*
 * Pages the online watch-face list from the repository in numbered pages of 15, starting at page
 * 1. Each load passes the page number to the repository and waits on a CountDownLatch, on the IO
 * dispatcher for up to 30 seconds, for the callback. It then builds a page whose keys are the
 * neighbouring page numbers, or returns an error.
 */
package app.watchface

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.health.callbacks.WatchFaceRepository
import app.login.network.ResultCallback
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchFacePagingSource(
        private val repository: WatchFaceRepository
    ) : PagingSource<Int, WatchFaceOnlineOneInfo>() {

        private val pageSize = 15

        override fun getRefreshKey(state: PagingState<Int, WatchFaceOnlineOneInfo>): Int? {
            // Recovers the page number near the anchor: a page with prevKey 2 gives 3. For page 1,
            // whose prevKey is null, nextKey 2 minus 1 gives 1.
            return state.anchorPosition?.let { position ->
                state.closestPageToPosition(position)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WatchFaceOnlineOneInfo> {
            // A null key means the initial load, which starts at page 1.
            val currentPage = params.key ?: 1

            val latch = CountDownLatch(1)
            val result = AtomicReference<List<WatchFaceOnlineOneInfo>?>(null)
            val errorRef = AtomicReference<Throwable?>(null)

            try {
                repository.loadWatchFaceProgress(currentPage, pageSize, object : ResultCallback<Any> {
                    override fun onSuccess(data: Any) {
                        @Suppress("UNCHECKED_CAST")
                        val list = data as List<WatchFaceOnlineOneInfo>
                        result.set(list)
                        latch.countDown()
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        errorRef.set(Exception(errorMsg))
                        latch.countDown()
                    }
                })

                withContext(Dispatchers.IO) {
                    latch.await(30, TimeUnit.SECONDS)
                }
            } catch (e: Exception) {
                return LoadResult.Error(e)
            }

            return try {
                val data = result.get()
                val error = errorRef.get()

                if (error != null) {
                    LoadResult.Error(error)
                } else if (data != null) {
                    val prevKey = if (currentPage == 1) null else currentPage - 1
                    // A full page means more may follow: 15 items on page 2 give nextKey 3, while
                    // 9 items give null and end paging. A last page of exactly 15 costs one extra
                    // load that returns fewer items.
                    val nextKey = if (data.size >= pageSize) currentPage + 1 else null

                    LoadResult.Page(
                        data = data,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                } else {
                    // Reached when neither callback fired within the timeout.
                    LoadResult.Error(Exception("网络异常，加载失败"))
                }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
