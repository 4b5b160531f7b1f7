/*
 * Loads transcript segments for one session in Paging 3, using a speakerNumber value as the paging
 * key instead of a page index. loadOrderList turns the callback-based repository fetch into a
 * suspend call. It waits on a latch on an IO thread for up to 30 seconds, then throws the stored
 * error, or a generic one if nothing arrived. load converts that result into a Page whose next key
 * is the largest speakerNumber it received. A step of 200 is used both as the fetch size passed to
 * the repository and to work out the previous and refresh keys.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiNoteActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult
import com.selbedex.crabapple.ai.model.AiNoteTranscriptSegment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AI 笔记转写记录分页数据源
 * 数字键基于 speakerNumber
 */
class AiNoteTranscriptPagingSource(
    private val repository: AiNoteActions,
    private val sessionId: String
) : PagingSource<Int, AiNoteTranscriptSegment>() {

    companion object {
        /**
         * This is passed to the repository as the second fetch argument and is subtracted when
         * stepping back.
         */
        private const val SPEAKER_OFFSET = 200
    }

    override fun getRefreshKey(state: PagingState<Int, AiNoteTranscriptSegment>): Int? {
        val pos = state.anchorPosition ?: return 0
        val item = state.closestItemToPosition(pos) ?: return 0
        // An anchor item with speakerNumber 250 refreshes from 50, and one below 200 refreshes
        // from 0.
        return if (item.speakerNumber >= SPEAKER_OFFSET) item.speakerNumber - SPEAKER_OFFSET else 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiNoteTranscriptSegment> {
        val offset = params.key ?: 0

        return try {
            val result = loadOrderList(offset)
            val sorted = result.segments

            // Paging stops when the server reports no more data or returns an empty page, even if
            // hasMore is true.
            val nextKey = if (result.hasMore && sorted.isNotEmpty()) {
                sorted.maxOf { it.speakerNumber }
            } else {
                null
            }

            LoadResult.Page(
                data = sorted,
                prevKey = if (offset == 0) null else (offset - SPEAKER_OFFSET).coerceAtLeast(0),
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Exceptions thrown by loadOrderList, including a timeout, become an error result
            // here.
            LoadResult.Error(e)
        }
    }

    suspend fun loadOrderList(offset: Int): AiNoteTranscriptPageResult {
        val latch = CountDownLatch(1)
        val resultRef = java.util.concurrent.atomic.AtomicReference<AiNoteTranscriptPageResult?>(null)
        val errorRef = java.util.concurrent.atomic.AtomicReference<Throwable?>(null)

        val callback = object : ResultCallback<AiNoteTranscriptPageResult> {
            override fun onSuccess(data: AiNoteTranscriptPageResult) {
                resultRef.set(data)
                latch.countDown()
            }

            override fun onError(code: Int, errorMsg: String) {
                errorRef.set(Exception(errorMsg))
                latch.countDown()
            }
        }

        // Both callbacks count the latch down once, so the wait below ends as soon as either one
        // fires.
        repository.fetchTranscriptPage(offset, SPEAKER_OFFSET, callback, sessionId)

        withContext(Dispatchers.IO) {
            latch.await(30, TimeUnit.SECONDS)
        }

        // An error reported through onError is thrown ahead of any result.
        errorRef.get()?.let { throw it }
        // A null result here means neither callback fired within 30 seconds.
        return resultRef.get() ?: throw Exception("加载转写失败")
    }
}
