/*
 * Loads the segments of one simultaneous-interpretation session for a Paging 3 list, 200 per
 * request. load passes its key to loadOrderList, which wraps the callback-based
 * fetchSimultaneousSegmentPage with a latch awaited in the IO dispatcher and either returns the
 * page result or throws. Keys start at 0. The next key is the highest segmentId received and the
 * previous key steps back by 200, so keys act as segment positions rather than page counts.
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
 * 同传段落页面的分页数据源
 * 
 * 使用Paging 3库实现分页加载，基于orderList中的segmentId进行分页。
 * 每页请求200个数据，根据页码请求对应的orderList中的segmentId。
 * 
 */
class SimultaneousSegmentOrderPagingSource(
    private val repository: AiTranslatorActions,
    private val sessionId: String
) : PagingSource<Int, SimultaneousTextSegment>() {

    /** 每页请求的数据数量 */
    private val pageSize = 200

    /**
     * The refresh key is the segmentId of the item nearest the anchor minus 200, floored at 0;
     * e.g. an anchor on segmentId 450 gives 250, and with no anchor or no nearby item the key is
     * 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SimultaneousTextSegment>): Int? {
        val anchorPage = state.anchorPosition
        return anchorPage?.let {
            state.closestItemToPosition(anchorPage)?.let { segment ->
                (segment.segmentId - pageSize).coerceAtLeast(0)
            }
        } ?: 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimultaneousTextSegment> {
        return try {
            val page = params.key ?: 0
            
            // 从后端获取orderList数据
            val result = loadOrderList(page)
            
            val segments = result.segments
            val hasMore = result.hasMore
            
            // 如果orderList中的segmentId不连续，无法确定prevKey和nextKey
            // 这里简化处理：如果有数据且还有更多数据，nextKey设为下一页的起始位置
            val prevKey = if (page == 0) null else (page - pageSize).coerceAtLeast(0)
            // A next page is offered only when the server reports more and this page is non-empty;
            // e.g. segments with ids 0 to 199 give nextKey 199, which the next load sends as its
            // key.
            val nextKey = if (hasMore && segments.isNotEmpty()) {
                segments.maxOf { it.segmentId }
            } else {
                null
            }
            
            LoadResult.Page(
                data = segments,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * 加载orderList数据
     * 
     */
    private suspend fun loadOrderList(page: Int): SimultaneousSegmentPageResult {
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<SimultaneousSegmentPageResult?>(null)
        val errorRef = AtomicReference<Throwable?>(null)
        
        repository.fetchSimultaneousSegmentPage(page, pageSize, object : ResultCallback<SimultaneousSegmentPageResult> {
            override fun onSuccess(result: SimultaneousSegmentPageResult) {
                val segmentResult = result as SimultaneousSegmentPageResult
                resultRef.set(segmentResult)
                latch.countDown()
            }
            
            override fun onError(code: Int, msg: String) {
                errorRef.set(Exception(msg))
                latch.countDown()
            }
        }, sessionId)
        
        // 在IO线程等待结果
        withContext(Dispatchers.IO) {
            latch.await(30, TimeUnit.SECONDS)
        }
        
        val error = errorRef.get()
        if (error != null) {
            // Errors reported through onError are rethrown so that load turns them into
            // LoadResult.Error; the numeric code is dropped.
            throw error
        }
        
        // A null result here means the 30-second wait ran out before either callback fired.
        return resultRef.get() ?: throw Exception("加载同传内容失败")
    }
}
