/*
 * Receives the mapped page from requestPage and passes it to the caller. For remote, anchored
 * pages that have messages, it first folds them into the shared pageCache through mergeHistory.
 * Failures go to onError with the helper's code and message.
 */
package app.ai

import com.selbedex.crabapple.ai.model.ConversationPageResult
import com.selbedex.crabapple.network.NetworkHelper

/**
 * 分页拉取网络数据的异步结果透传回调
 */
class PageLoadCallback(
    private val page: Int,
    private val size: Int,
    private val isRemote: Boolean,
    private val cacheKey: String,
    private val repository: ChatRepository,
    private val callback: AiDialogActions.DialogCallback<ConversationPageResult>
) : NetworkHelper.NetworkCallback<Any?> {

    override fun onSuccess(data: Any?) {
        // A null payload becomes an empty page that echoes the requested page and size, so the
        // caller always gets a result.
        val result = (data as ConversationPageResult?)
            ?: ConversationPageResult(emptyList(), 0, page, size)

        // 分页结果更新到缓存
        if (isRemote && result.messages.isNotEmpty()) {
            val cached = ChatRepository.pageCache[cacheKey]
            ChatRepository.pageCache[cacheKey] = ChatRepository.mergeHistory(cached, result.messages)
        }

        // 通知调用方
        callback.onSuccess(result)
    }

    override fun onFailure(msg: String, code: Int, isNetworkError: Boolean) {
        callback.onError(code, msg)
    }
}
