/*
 * Loads pages of AI note history items for Paging 3 by turning a callback-based repository call
 * into a suspend result. Each load sends the 1-based page number and a fixed size of 15, then
 * blocks an IO thread on a latch until a callback fires or 30 seconds pass. The callback stores
 * either the list or an error, and the stored values are read only after the wait ends.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiNoteActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AI 笔记历史列表分页数据源
 */
class AiNotePagingSource(
    private val repository: AiNoteActions
) : PagingSource<Int, AiNoteHistoryItem>() {

    /**
     * The page-end rule in load compares against this size, so it must match what the repository
     * returns for a full page.
     */
    private val pageSize = 15

    override fun getRefreshKey(state: PagingState<Int, AiNoteHistoryItem>): Int? {
        // Refresh always restarts from page 1, whatever position the list is showing.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiNoteHistoryItem> {
        // The first load has no key, so it starts at page 1.
        val page = params.key ?: 1

        return try {
            val latch = CountDownLatch(1)
            // AtomicReference 在 suspend 和 latch 间共享结果
            val resultRef = AtomicReference<List<AiNoteHistoryItem>?>(null)
            val errorRef = AtomicReference<Throwable?>(null)

            val callback = object : ResultCallback<List<AiNoteHistoryItem>> {
                override fun onSuccess(data: List<AiNoteHistoryItem>) {
                    resultRef.set(data)
                    latch.countDown()
                }

                override fun onError(code: Int, errorMsg: String) {
                    errorRef.set(Exception(errorMsg))
                    latch.countDown()
                }
            }

            repository.fetchNoteList(page, pageSize, callback)

            // 在 IO 线程等待回调，最多 30 秒
            withContext(Dispatchers.IO) {
                // The await result is ignored, so a timeout shows up later as both references
                // still being null.
                latch.await(30, TimeUnit.SECONDS)
            }

            val data = resultRef.get()
            val error = errorRef.get()

            // A stored error takes precedence over any data.
            if (error != null) {
                LoadResult.Error(error)
            } else if (data != null) {
                LoadResult.Page(
                    data = data,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (data.size < pageSize) null else page + 1
                )
            } else {
                // Both references are still empty only when neither callback fired within the
                // 30-second wait.
                LoadResult.Error(Exception("网络异常，加载失败"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
