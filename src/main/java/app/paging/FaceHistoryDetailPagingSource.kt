/*
 * Pages the messages of a face-to-face translation session by page number, starting from 1 with 20
 * items per request. load fetches one page through the repository callback, waiting on a latch and
 * atomic references on the IO dispatcher for up to 30 seconds. It then works out the neighbour
 * keys from the page number and the server's hasMore flag. A refresh recovers its page number from
 * the page closest to the anchor position.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.FaceHistoryDetailPage
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 面对面翻译详情 PagingSource
 * 将 [AiTranslatorActions.fetchFaceSegmentPage] 转为 Paging3 数据源。
 * 单次请求 [pageSize] 条，由服务端返回 hasMore，Paging 据此加载下一页。
 */
class FaceHistoryDetailPagingSource(
    private val repository: AiTranslatorActions,
    private val sessionId: String
) : PagingSource<Int, Any>() {

    private val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Neighbour keys are always this page plus or minus 1, so either key gives back the
        // anchored page, for example prevKey 2 gives 3 and nextKey 2 gives 1. If both keys are
        // null, it returns null.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // The first load has no key and maps to page 1, so page numbers are 1-based.
        val page = params.key ?: 1
        return try {
            val data = loadPage(page)
            val messages = data.messages
            // An empty page ends appending even when hasMore is true; page 3 with hasMore and 20
            // messages gives nextKey 4.
            val nextKey = if (data.hasMore && messages.isNotEmpty()) page + 1 else null
            val prevKey = if (page != 1) page - 1 else null
            LoadResult.Page(messages, prevKey, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private suspend fun loadPage(page: Int): FaceHistoryDetailPage {
        val latch = CountDownLatch(1)
        val result = AtomicReference<FaceHistoryDetailPage?>(null)
        val error = AtomicReference<Throwable?>(null)
        val callback = FaceHistoryDetailCallback(result, latch, error)
        repository.fetchFaceSegmentPage(page, pageSize, callback, sessionId)
        // The blocking await runs on IO, and its timeout result is ignored, so a wait that runs
        // out surfaces as the no-result exception.
        withContext(Dispatchers.IO) {
            latch.await(30, TimeUnit.SECONDS)
        }
        error.get()?.let { throw it }
        return result.get() ?: throw Exception("加载面对面翻译内容失败")
    }

    private class FaceHistoryDetailCallback(
        private val result: AtomicReference<FaceHistoryDetailPage?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<Throwable?>
    ) : ResultCallback<FaceHistoryDetailPage> {
        override fun onSuccess(data: FaceHistoryDetailPage) {
            result.set(data)
            latch.countDown()
        }
        override fun onError(code: Int, errorMsg: String) {
            // Only the message survives, and the countDown wakes loadPage right away.
            error.set(Exception(errorMsg))
            latch.countDown()
        }
    }
}
