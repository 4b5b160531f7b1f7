/*
 * Fetches up to 200 source-text segments of one session from a fixed offset and gives them to
 * Paging as a single page with no previous or next key. loadSkipList wraps the repository's
 * callback call: a callback fills atomic slots and releases a latch, while the coroutine waits on
 * that latch on the IO dispatcher for up to 30 seconds.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.SimultaneousSegmentPageResult
import com.selbedex.crabapple.ai.model.SimultaneousTextSegment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 同声传译原文 - 跳转模式 PagingSource
 *
 * 单次加载模式：从 offset 起调用 fetchSourceSegmentsAfter 加载一页（pageSize=200），
 * 后续不再加载更多。
 *
 * @param offset 加载起始偏移
 */
class SimultaneousSegmentSourceSkipPagingSource(
    private val repository: AiTranslatorActions,
    private val sessionId: String,
    private val offset: Long
) : PagingSource<Int, SimultaneousTextSegment>() {

    private val pageSize = 200

    /**
     * Null makes a refresh call load with a null key, which repeats the one fetch from the same
     * offset.
     */
    override fun getRefreshKey(state: PagingState<Int, SimultaneousTextSegment>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimultaneousTextSegment> {
        // 跳转模式下始终只加载一次，后续不再加载更多
        if (params.key != null) {
            // A non-null key gets an empty page with no keys, so nothing loads beyond the first
            // result.
            return LoadResult.Page(emptyList(), null, null)
        }
        return try {
            val result = loadSkipList()
            LoadResult.Page(
                data = result.segments,
                prevKey = null,
                nextKey = null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private suspend fun loadSkipList(): SimultaneousSegmentPageResult {
        val latch = CountDownLatch(1)
        val result = AtomicReference<SimultaneousSegmentPageResult?>(null)
        val error = AtomicReference<Throwable?>(null)

        repository.fetchSourceSegmentsAfter(
            sessionId,
            offset,
            pageSize,
            SkipLoadCallback(result, latch, error)
        )

        withContext(Dispatchers.IO) {
            // await returns false after 30 seconds without throwing; the slots then stay empty,
            // and the null result below becomes an exception.
            latch.await(30, TimeUnit.SECONDS)
        }
        error.get()?.let { throw it }
        return result.get() ?: throw Exception("跳转加载原文内容失败")
    }

    private class SkipLoadCallback(
        private val result: AtomicReference<SimultaneousSegmentPageResult?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<Throwable?>
    ) : ResultCallback<SimultaneousSegmentPageResult> {
        override fun onSuccess(data: SimultaneousSegmentPageResult) {
            // The value is set before countDown, so the waiting thread can read it once await
            // returns.
            result.set(data)
            latch.countDown()
        }

        override fun onError(code: Int, errorMsg: String) {
            // The numeric code is dropped; only the message reaches LoadResult.Error.
            error.set(Exception(errorMsg))
            latch.countDown()
        }
    }
}
