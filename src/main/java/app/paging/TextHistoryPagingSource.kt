/*
 * Loads the text-translation history page by page, 20 items per page, with page numbers starting
 * at 1 as keys. Each load calls the repository with a TextHistoryLoadCallback, waits up to 30
 * seconds on a latch on the IO dispatcher, then builds a page from whichever of the list or error
 * slots was filled.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文本翻译历史记录分页数据源
 * 基于页码的分页
 */
class TextHistoryPagingSource(
    private val repository: AiTranslatorActions
) : PagingSource<Int, TextTranslationHistoryItem>() {

    private val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, TextTranslationHistoryItem>): Int? {
        // The refresh key is the anchor page's own number: a prevKey of 2 gives 3, or, for page 1
        // where prevKey is null, a nextKey of 2 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TextTranslationHistoryItem> {
        // A null key is the initial load, so paging begins at page 1.
        val page = params.key ?: 1

        return try {
            val latch = CountDownLatch(1)
            val listRef = AtomicReference<List<TextTranslationHistoryItem>?>(null)
            val errorRef = AtomicReference<Throwable?>(null)

            repository.fetchTextHistory(
                page,
                pageSize,
                TextHistoryLoadCallback(listRef, latch, errorRef)
            )

            withContext(Dispatchers.IO) {
                latch.await(30, TimeUnit.SECONDS)
            }

            val list = listRef.get()
            val error = errorRef.get()

            when {
                error != null -> LoadResult.Error(error)
                // Neither slot set means await timed out after 30 seconds.
                list == null -> LoadResult.Error(Exception("网络异常，加载失败"))
                else -> {
                    val prevKey = if (page == 1) null else page - 1
                    // A full page is taken to mean more may follow: 20 items on page 3 give
                    // nextKey 4, while 7 items end paging; a total that is an exact multiple of 20
                    // costs one more request.
                    val nextKey = if (list.size >= pageSize) page + 1 else null
                    LoadResult.Page(
                        data = list,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private class TextHistoryLoadCallback(
        private val list: AtomicReference<List<TextTranslationHistoryItem>?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<Throwable?>
    ) : ResultCallback<List<TextTranslationHistoryItem>> {
        override fun onSuccess(data: List<TextTranslationHistoryItem>) {
            list.set(data)
            latch.countDown()
        }

        override fun onError(code: Int, errorMsg: String) {
            // Only the message is kept; the numeric code does not reach LoadResult.Error.
            error.set(Exception(errorMsg))
            latch.countDown()
        }
    }
}
