/*
 * Loads one page of a session's transcript, opened at a given timestamp. It first fetches the
 * segments after that anchor and, if there are none, fetches the final page of the transcript
 * instead. Each fetch turns the repository's callback API into a suspend call: it waits on a latch
 * for up to 30 seconds on the IO dispatcher, and the callback hands over its result or error
 * through atomic references. Every page returned has null previous and next keys, so Paging never
 * asks for neighbouring pages.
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
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 跳转到转写的指定时间点：先用 [AiNoteActions.fetchTranscriptAfter] 加载锚点之后的分段，
 * 若为空再按尾页补齐。只加载一页，没有前后页。
 */
class AiNoteTranscriptSkipPagingSource(
    private val repository: AiNoteActions,
    private val sessionId: String,
    private val timestamp: Long
) : PagingSource<Int, AiNoteTranscriptSegment>() {

    /**
     * Number of segments requested by both the after-anchor fetch and the tail fetch.
     */
    private val pageSize = 200

    /**
     * Returning null makes a refresh start again from the initial null key, so it reloads from the
     * same anchor timestamp.
     */
    override fun getRefreshKey(state: PagingState<Int, AiNoteTranscriptSegment>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiNoteTranscriptSegment> {
        // Only the initial null-key load fetches anything, and any keyed load gets an empty page
        // with no neighbours.
        if (params.key != null) {
            return LoadResult.Page(emptyList(), null, null)
        }
        return try {
            val afterAnchor = loadSkipList()
            val segs = afterAnchor.segments
            if (segs.isNotEmpty()) {
                LoadResult.Page(segs, null, null)
            } else {
                // The total reported by the after-anchor fetch decides where the tail page starts,
                // for example a total of 350 gives an offset of 150 in loadTailList.
                val tail = loadTailList(afterAnchor.total)
                LoadResult.Page(tail.segments, null, null)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private suspend fun loadSkipList(): AiNoteTranscriptPageResult {
        val latch = CountDownLatch(1)
        val result = AtomicReference<AiNoteTranscriptPageResult?>(null)
        val error = AtomicReference<Throwable?>(null)
        val callback = AiNoteTranscriptSkipListCallback(result, latch, error)
        // The callback may run on another thread, and the atomic references carry its result to
        // this coroutine once the latch opens.
        repository.fetchTranscriptAfter(sessionId, timestamp, pageSize, callback)
        // The boolean from await is ignored, so a timeout is not caught here and falls through to
        // the null-result check below.
        withContext(Dispatchers.IO) {
            latch.await(30, TimeUnit.SECONDS)
        }
        // onError leaves the result null, so the error has to be checked first for its message to
        // surface.
        error.get()?.let { throw it }
        // A null result without an error means the 30-second wait ran out before either callback
        // fired.
        return result.get() ?: throw Exception("跳转加载转写失败")
    }

    private suspend fun loadTailList(afterTotal: Int): AiNoteTranscriptPageResult {
        // Starts at the last pageSize items: a total of 350 gives 150, and a total of 120 is
        // coerced from -80 to 0, so loading starts at the beginning.
        val offset = (afterTotal - pageSize).coerceAtLeast(0)
        val latch = CountDownLatch(1)
        val result = AtomicReference<AiNoteTranscriptPageResult?>(null)
        val error = AtomicReference<Throwable?>(null)
        val callback = AiNoteTranscriptTailListCallback(result, latch, error)
        repository.fetchTranscriptPage(offset, pageSize, callback, sessionId)
        withContext(Dispatchers.IO) {
            latch.await(30, TimeUnit.SECONDS)
        }
        error.get()?.let { throw it }
        return result.get() ?: throw Exception("加载转写失败")
    }

    /**
     * Both paths count the latch down exactly once, so the waiting loader resumes at once instead
     * of after the timeout.
     */
    private class AiNoteTranscriptSkipListCallback(
        private val result: AtomicReference<AiNoteTranscriptPageResult?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<Throwable?>
    ) : ResultCallback<AiNoteTranscriptPageResult> {
        override fun onSuccess(data: AiNoteTranscriptPageResult) {
            result.set(data)
            latch.countDown()
        }

        override fun onError(code: Int, errorMsg: String) {
            // Only the message is kept, and the numeric error code is dropped.
            error.set(Exception(errorMsg))
            latch.countDown()
        }
    }

    /**
     * Same handshake as the skip-list callback, used by loadTailList for the tail fetch.
     */
    private class AiNoteTranscriptTailListCallback(
        private val result: AtomicReference<AiNoteTranscriptPageResult?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<Throwable?>
    ) : ResultCallback<AiNoteTranscriptPageResult> {
        override fun onSuccess(data: AiNoteTranscriptPageResult) {
            result.set(data)
            latch.countDown()
        }

        override fun onError(code: Int, errorMsg: String) {
            error.set(Exception(errorMsg))
            latch.countDown()
        }
    }
}
