/*
 * Loads face history for a Paging 3 list, keyed by 1-based page number with 15 items per page.
 * load turns the callback-based fetchFaceHistory into a suspend call by waiting on a one-shot
 * latch in the IO dispatcher. It then maps the stored error or list to a load result.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.FaceHistoryItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 人脸历史记录分页数据源
 * 
 * 使用Paging 3库实现分页加载，基于page/size分页模式。
 * 从服务器加载人脸历史记录列表。
 * 
 */
class FaceHistoryPagingSource(
    private val repository: AiTranslatorActions
) : PagingSource<Int, FaceHistoryItem>() {

    /** 每页加载的数量 */
    private val pageSize = 15

    /**
     * The state is ignored, so a refresh always reloads from the first page, not from the scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, FaceHistoryItem>): Int? {
        // 刷新时从第一页重新加载
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FaceHistoryItem> {
        return try {
            val page = params.key ?: 1
            
            // 使用阻塞方式等待异步操作完成
            val latch = CountDownLatch(1)
            // The callback may run on another thread, so results pass through atomic references
            // that are read only after the latch opens.
            val resultRef = AtomicReference<List<FaceHistoryItem>?>(null)
            val errorRef = AtomicReference<Throwable?>(null)

            repository.fetchFaceHistory(page, pageSize, object : ResultCallback<List<FaceHistoryItem>> {
                override fun onSuccess(result: List<FaceHistoryItem>) {
                    @Suppress("UNCHECKED_CAST")
                    val data = result as List<FaceHistoryItem>
                    resultRef.set(data)
                    latch.countDown()
                }

                override fun onError(code: Int, msg: String) {
                    errorRef.set(Exception(msg))
                    latch.countDown()
                }
            })
            // 在IO线程等待结果
            withContext(Dispatchers.IO) {
                // The boolean from await is ignored; if neither callback fires within 30 seconds,
                // both references stay null and the null-result branch reports the failure.
                latch.await(30, TimeUnit.SECONDS)
            }

            val result = resultRef.get()
            val error = errorRef.get()

            when {
                error != null -> LoadResult.Error(error)
                result == null -> LoadResult.Error(Exception("网络异常，加载失败"))
                else -> {
                    val prevKey = if (page == 1) null else page - 1
                    // A full page suggests more data: page 3 with 15 items gives nextKey 4, while
                    // page 3 with 9 items gives null and ends the list.
                    val nextKey = if (result.size >= pageSize) page + 1 else null
                    LoadResult.Page(
                        data = result,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
