/*
 * Fetches up to 200 translated segments of one session from a fixed offset and exposes them to
 * Paging as one page without neighbour keys. The repository call reports through
 * TransSkipLoadCallback, which stores a result or an error in atomic slots and releases a latch
 * that loadSkipList awaits on the IO dispatcher.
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
 * 同声传译译文 - 跳转模式 PagingSource
 *
 * @param offset 加载起始偏移
 */
class SimultaneousSegmentTransSkipPagingSource(
    private val repository: AiTranslatorActions,
    private val sessionId: String,
    private val offset: Long
) : PagingSource<Int, SimultaneousTextSegment>() {

    private val pageSize = 200

    /**
     * With no refresh key, a refresh restarts at the null-key branch and fetches from the same
     * offset again.
     */
    override fun getRefreshKey(state: PagingState<Int, SimultaneousTextSegment>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimultaneousTextSegment> {
        // 跳转模式下始终只加载一次，后续不再加载更多
        if (params.key != null) {
            // Only the null-key load fetches; any other key yields an empty page whose null keys
            // end paging.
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

        repository.fetchTranslatedSegmentsAfter(
            sessionId,
            offset,
            pageSize,
            TransSkipLoadCallback(result, latch, error)
        )

        withContext(Dispatchers.IO) {
            // The boolean from await is ignored; on timeout neither slot is set, so loadSkipList
            // throws the failure message below.
            latch.await(30, TimeUnit.SECONDS)
        }
        // The error slot is checked before the result, so an onError report wins over any data.
        error.get()?.let { throw it }
        return result.get() ?: throw Exception("跳转加载译文内容失败")
    }

    private class TransSkipLoadCallback(
        private val result: AtomicReference<SimultaneousSegmentPageResult?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<Throwable?>
    ) : ResultCallback<SimultaneousSegmentPageResult> {
        override fun onSuccess(data: SimultaneousSegmentPageResult) {
            result.set(data)
            latch.countDown()
        }

        override fun onError(code: Int, errorMsg: String) {
            // Wrapping the message in an Exception lets the catch in load turn it into
            // LoadResult.Error.
            error.set(Exception(errorMsg))
            latch.countDown()
        }
    }
}
