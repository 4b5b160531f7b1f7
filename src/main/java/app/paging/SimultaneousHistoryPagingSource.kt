/*
 * Pages through simultaneous-interpretation history for a Paging 3 list, keyed by 1-based page
 * number with 15 items per page. Each load calls fetchSimultaneousHistory with a callback and
 * waits up to 30 seconds on a latch in the IO dispatcher. It then maps the stored error or list to
 * a load result.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 同传历史记录分页数据源
 * 
 * 使用Paging 3库实现分页加载，基于page/size分页模式。
 * 从服务器加载同传历史记录列表。
 * 
 */
class SimultaneousHistoryPagingSource(
    private val repository: AiTranslatorActions
) : PagingSource<Int, SimultaneousHistoryItem>() {

    /** 每页加载的数量 */
    private val pageSize = 15

    /**
     * Returning a fixed 1 means any invalidation restarts the list at its first page.
     */
    override fun getRefreshKey(state: PagingState<Int, SimultaneousHistoryItem>): Int? {
        // 刷新时从第一页重新加载
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimultaneousHistoryItem> {
        return try {
            val page = params.key ?: 1
            
            // 使用阻塞方式等待异步操作完成
            val latch = CountDownLatch(1)
            val resultRef = AtomicReference<List<SimultaneousHistoryItem>?>(null)
            // Set only by onError and read after the latch; when it holds a value it takes
            // priority over any stored list.
            val errorRef = AtomicReference<Throwable?>(null)

            repository.fetchSimultaneousHistory(page, pageSize, object : ResultCallback<List<SimultaneousHistoryItem>> {
                override fun onSuccess(result: List<SimultaneousHistoryItem>) {
                    @Suppress("UNCHECKED_CAST")
                    val data = result as List<SimultaneousHistoryItem>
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
                // If the wait runs out, nothing has been stored and the result below is null,
                // which becomes a generic load error.
                latch.await(30, TimeUnit.SECONDS)
            }

            val result = resultRef.get()
            val error = errorRef.get()

            when {
                error != null -> LoadResult.Error(error)
                result == null -> LoadResult.Error(Exception("网络异常，加载失败"))
                else -> {
                    val prevKey = if (page == 1) null else page - 1
                    // Fewer than 15 items marks the last page; e.g. page 2 with 15 items yields
                    // nextKey 3 and prevKey 1.
                    val nextKey = if (result.size >= pageSize) page + 1 else null
                    LoadResult.Page(
                        data = result,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions raised while starting the fetch or while waiting surface as a load error
            // instead of escaping the pager.
            LoadResult.Error(e)
        }
    }
}
