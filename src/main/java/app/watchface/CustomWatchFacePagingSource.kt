/*
 * Loads the server's custom watch faces as one page for Paging, turning the repository's callback
 * into a suspend result. load waits for either callback on a CountDownLatch, on the IO dispatcher,
 * for up to 30 seconds. It then maps the stored list or error to a LoadResult. Any non-null key
 * yields an empty page with no further keys, so paging stops after the first load.
 */
package app.watchface

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.health.callbacks.WatchFaceRepository
import app.login.network.ResultCallback
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomWatchFacePagingSource(
        private val repository: WatchFaceRepository
    ) : PagingSource<Int, WatchFaceCustomInfo>() {

        override fun getRefreshKey(state: PagingState<Int, WatchFaceCustomInfo>): Int? {
            // A null refresh key makes every refresh start again from the first, keyless load.
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WatchFaceCustomInfo> {
            // 线上加载表盘信息只有一页
            if (params.key != null) {
                return LoadResult.Page(emptyList(), null, null)
            }
            // The latch and atomic references carry the callback's outcome from whatever thread
            // runs it to this coroutine.
            val latch = CountDownLatch(1)
            val result = AtomicReference<List<WatchFaceCustomInfo>?>(null)
            val errorRef = AtomicReference<Throwable?>(null)
            try {
                repository.loadServerWatchFaces(object : ResultCallback<Any> {
                    override fun onSuccess(data: Any) {
                        @Suppress("UNCHECKED_CAST")
                        val list = data as List<WatchFaceCustomInfo>
                        result.set(list)
                        latch.countDown()
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        errorRef.set(Exception(errorMsg))
                        latch.countDown()
                    }
                })

                withContext(Dispatchers.IO) {
                    // The await result is not checked: on timeout both references stay null, and
                    // the generic error below is returned. A callback that arrives later writes
                    // only to these locals, so its result is lost.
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
                    LoadResult.Page(
                        data = data,
                        prevKey = null,
                        nextKey = null // 总是返回null，确保只加载一次
                    )
                } else {
                    LoadResult.Error(Exception("网络异常，加载失败"))
                }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
