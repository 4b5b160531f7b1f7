/*
 * Keeps the message list of an AI dialog screen in LiveData and updates it from repository
 * callbacks. Sending adds a user entry and a loading placeholder, and SendMessageCallback later
 * fills, fails or drops that placeholder. History enters through HistoryLoadCallback into
 * applyHistoryPage, and older pages are merged by applyOlderHistoryPage. History is laid out
 * oldest first when mode is 0 and newest first otherwise, which decides where session dividers go
 * and which loading entry is searched. requestSeq and isStopMessage are shared with
 * SendMessageCallback so that callbacks from a replaced or stopped request are ignored.
 */
package com.selbedex.crabapple.ai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selbedex.crabapple.ai.model.ConversationPageResult
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import app.ai.AiDialogActions
import user.session.UserSession
import app.ui.DateUtils

/**
 * When showSessionDivider is false, appendSessionDivider returns at once, so no session divider is
 * ever inserted and sessionId keeps its starting value.
 */
class AIDialogViewModel(
    private val repository: AiDialogActions,
    internal val mode: Int,
    private val showSessionDivider: Boolean = true
) : ViewModel() {

    /**
     * Internal so the callback classes in this package can read and write it directly; every
     * update builds a new list and assigns it, rather than changing the list already held.
     */
    internal val _messages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = _messages

    internal val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    internal val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Set to false when a send starts, and to true on success, on error and on stop.
     */
    internal val _messageSendEnd = MutableLiveData<Boolean>()
    val messageSendEnd: LiveData<Boolean> = _messageSendEnd

    private val disposable = CompositeDisposable()
    /**
     * Holds only the latest send subscription; performSend disposes it before starting a new one
     * and stopMessage disposes and clears it.
     */
    private var mDisposable: Disposable? = null

    // 清空对话的结果
    private val _clearSuccess = MutableLiveData<Boolean>()
    val clearSuccess: LiveData<Boolean> = _clearSuccess

    /**
     * Starts as the creation time in milliseconds and is regenerated each time a session divider
     * is inserted, so later sends go out under a new id.
     */
    private var sessionId = System.currentTimeMillis().toString()
    
    // 记录最后一次发送的场景类型，用于持久化到对话记忆
    internal var lastSceneType = 1
    
    // 历史记录加载相关
    private var historyChatType: Int = -1
    /**
     * historyChatType stays -1 until loadMessagesFromDatabase runs; loadOlderMessages and
     * retryLoadMessages do nothing before then.
     */
    private var historyWelcomeMessage: String = ""

    // 当前待发送的内容与请求序号
    internal var pendingRetryContent: String? = null
    private var pendingRetrySceneType: Int = -1
    /**
     * Raised by performSend and by stopMessage; each SendMessageCallback keeps the value it was
     * created with and acts only while the two still match.
     */
    internal var requestSeq: Int = 0
    /**
     * Id of the placeholder the current send will fill; performSend returns without sending when
     * it is null.
     */
    private var currentLoadingMessageId: String? = null
    internal var isStopMessage: Boolean = false

    /**
     * Appends with no time-divider check; sendMessage uses it for the placeholder, which comes
     * directly after the user message.
     */
    private fun addMessage(message: Message) {
        val currentMessages = (_messages.value ?: emptyList()).toMutableList()
        currentMessages.add(message)
        _messages.value = currentMessages
    }

    /** 保存消息到数据库（当前为空实现） */
    internal fun saveMessageToDatabase(message: Message) {
    }

    /**
     * 构造时间分隔：跨日带日期文案，当天且间隔超过 5 分钟带 HH:mm。
     */
    private fun buildTimeDividerIfNeeded(prev: Message?, current: Message): Message? {
        // With no earlier message there is nothing to measure a gap against, so the first entry
        // never gets a divider.
        if (prev == null) return null
        if (current.type == MessageType.DIVIDER) return null
        val prevDate = DateUtils.formatDate("yyyy-MM-dd", Date(prev.timestamp))
        val currentDate = DateUtils.formatDate("yyyy-MM-dd", Date(current.timestamp))
        // A change of calendar day always gives a divider labelled by formatWeChatStyleTime with
        // the current message's time.
        if (prevDate != currentDate) {
            return Message(
                content = formatWeChatStyleTime(current.timestamp),
                type = MessageType.DIVIDER,
                timestamp = current.timestamp,
                isTimeDivider = true
            )
        }
        // On the same day a time-only divider is added only if the current message is from today
        // and the gap is at least five minutes. For example, 10:00 then 10:05 gives a 10:05
        // divider, while 10:00 then 10:04:59 gives none. Two messages from the same earlier day
        // never get this divider.
        val needTimeDivider = DateUtils.isToday(current.timestamp) &&
            abs(current.timestamp - prev.timestamp) >= SAME_DAY_TIME_DIVIDER_GAP_MS
        return if (needTimeDivider) {
            Message(
                content = DateUtils.formatDate("HH:mm", Date(current.timestamp)),
                type = MessageType.DIVIDER,
                timestamp = current.timestamp,
                isTimeDivider = true
            )
        } else {
            null
        }
    }

    /**
     * 追加用户消息；与最后一条非分隔消息比较，必要时先插入时间分隔。
     */
    private fun addUserMessageWithTimeDivider(message: Message) {
        val currentMessages = (_messages.value ?: emptyList()).toMutableList()
        // The comparison skips dividers so the gap is always measured between real messages.
        val lastNonDivider = currentMessages.findLast { it.type != MessageType.DIVIDER }
        buildTimeDividerIfNeeded(lastNonDivider, message)?.let { currentMessages.add(it) }
        currentMessages.add(message)
        _messages.value = currentMessages
    }

    /**
     * Adds the session divider that starts a new conversation, and renews sessionId when it does.
     */
    private fun appendSessionDivider(allMessages: MutableList<Message>, requestType: Int) {
        if (!showSessionDivider) return
        
        // 最新一端（mode 0 为列表头，否则为列表尾）已是分隔符时不重复添加
        val lastMsg = if (mode == 0) allMessages.firstOrNull() else allMessages.lastOrNull()
        if (lastMsg?.type == MessageType.DIVIDER) return

        // 各场景的欢迎语
        val dividerText = when (requestType) {
            1 -> "我是棠小智，您的超级AI数字伙伴，快来向我提问吧！"
            2 -> "你可以问我关于心率、睡眠、血氧的任何问题。\n比如：“今天我的心率正常吗？” 或者“如何改善深睡？”"
            else -> ""
        }
        
        // 首次进入：列表只有一条 AI 欢迎语且正文已是 dividerText 时，不重复插入会话分隔
        if (allMessages.size == 1 &&
            allMessages[0].type == MessageType.AI &&
            allMessages[0].content == dividerText
        ) {
            return
        }

        val divider = Message(
            content = "我们来聊点新的内容吧",
            type = MessageType.DIVIDER
        )
        // In mode 0 the divider goes to index 0, otherwise to the end, matching the end that was
        // checked above.
        if (mode == 0) {
            allMessages.add(0, divider)
        } else {
            allMessages.add(divider)
        }
        sessionId = System.currentTimeMillis().toString()
    }

    /**
     * 提交历史页：消息为空时显示欢迎语；pageNo == -1 表示没有更早的消息，
     * 否则将 result.pageNo（小于 1 时取 1）记为 farthestLoadedPageNo，并写入 hasMoreOlder。
     */
    internal fun applyHistoryPage(result: ConversationPageResult, welcomeMessage: String, requestType: Int) {
        // In non-zero modes the list is reversed before dividers are built, so each divider sits
        // between a newer and an older message and takes the timestamp of the later entry in list
        // order.
        val newMessages: List<Message> = if (mode == 0) {
            processMessagesForViewOnly(result.messages.sortedWith(Message.chronologicalOrder))
        } else {
            result.messages.sortedWith(Message.chronologicalOrder).asReversed().let {
                processMessagesForViewOnly(it)
            }
        }
        // An empty page becomes a single AI welcome entry. If its text equals the scene's
        // dividerText, appendSessionDivider then skips the divider.
        val finalList = if (newMessages.isEmpty()) {
            mutableListOf(
                Message(
                    content = welcomeMessage,
                    type = MessageType.AI
                )
            )
        } else {
            newMessages.toMutableList()
        }
        appendSessionDivider(finalList, requestType)
        // Goes through commitLoadedMessages, so a page that adds nothing new is dropped without
        // touching the current list.
        commitLoadedMessages(finalList)
        // A pageNo of -1 only turns paging off and leaves farthestLoadedPageNo as it was. Any
        // other value is clamped to at least 1, so pageNo 0 is stored as 1 and pageNo 3 makes the
        // next older request ask for page 4.
        if (result.pageNo == -1) {
            _hasMoreOlder.value = false
        } else {
            farthestLoadedPageNo = if (result.pageNo >= 1) result.pageNo else 1
            _hasMoreOlder.value = result.hasMoreOlder
        }
    }

    /**
     * Walks the list in the order given and puts a divider before any message whose gap from the
     * last non-divider qualifies. For example, messages at 09:00, 09:02 and 09:30 today give
     * [09:00, 09:02, divider 09:30, 09:30]. Existing dividers are copied but never become the
     * reference message.
     */
    private fun processMessagesForViewOnly(
        msgs: List<Message>
    ): List<Message> {
        if (msgs.isEmpty()) return msgs
        val processed = mutableListOf<Message>()
        var prevMessage: Message? = null
        for (message in msgs) {
            if (prevMessage != null) {
                buildTimeDividerIfNeeded(prevMessage, message)?.let { processed.add(it) }
            }
            processed.add(message)
            if (message.type != MessageType.DIVIDER) {
                prevMessage = message
            }
        }
        return processed
    }

    // 发送消息
    fun sendMessage(content: String, sceneType: Int) {
        // Blank input is ignored, so whitespace alone never produces a user entry or a request.
        if (content.isBlank()) return
        // Clearing the stop flag here lets callbacks of the new request pass isCurrentRequest.
        isStopMessage = false

        // 记录当前场景，用于持久化到对话记忆
        lastSceneType = sceneType

        // 添加用户消息
        val userMessage = Message(
            content = content,
            type = MessageType.USER
        )
        // The user message, with any time divider, is added before the placeholder so the
        // placeholder always follows it.
        addUserMessageWithTimeDivider(userMessage)
        saveMessageToDatabase(userMessage)

        // 添加加载中的 AI 消息占位
        val loadingMessage = Message(
            id = "loading_${System.currentTimeMillis()}",
            content = loadingContentFor(sceneType),
            type = MessageType.AI,
            isLoading = true
        )
        addMessage(loadingMessage)
        // Callbacks look the placeholder up by this id, not by position.
        currentLoadingMessageId = loadingMessage.id

        // 记录待发送内容与场景
        pendingRetryContent = content
        pendingRetrySceneType = sceneType

        // 执行发送
        performSend()
    }

    /**
     * 以 pendingRetryContent 作为当前请求内容发送；
     * 每次发送递增 requestSeq，回调据此忽略过期请求。
     */
    private fun performSend() {
        val content = pendingRetryContent ?: return
        val loadingMsgId = currentLoadingMessageId ?: return

        // Pre-increment, so the callback receives the new value, which is also what requestSeq now
        // holds.
        val currentSeq = ++requestSeq

        // Disposing the previous subscription before replacing the reference keeps at most one
        // send tracked.
        mDisposable?.dispose()
        mDisposable = repository.sendDialogMessage(
            sessionId,
            content,
            pendingRetrySceneType,
            SendMessageCallback(currentSeq, this, loadingMsgId)
        )
    }

    internal fun updateAIMessage(loadingMessageId: String, updatedContent: String) {
        val currentMessages = (_messages.value ?: emptyList()).toMutableList()
        // Matches by id and AI type. If the placeholder is gone, for example because a history
        // load replaced the list, nothing changes.
        val index = currentMessages.indexOfFirst {
            it.id == loadingMessageId && it.type == MessageType.AI
        }
        if (index != -1) {
            // Filling content also ends the loading state and hides retry, so a streamed partial
            // update already looks finished to the UI.
            val updated = currentMessages[index].copy(
                content = updatedContent,
                isLoading = false,
                showRetry = false
            )
            currentMessages[index] = updated
            _messages.value = currentMessages
        }
    }

    fun loadMessagesFromDatabase(requestType: Int, welcomeMessage: String) {
        historyChatType = requestType
        historyWelcomeMessage = welcomeMessage
        // Paging flags are reset so an older-page request still in progress does not block paging
        // after this reload.
        isLoadingOlderPage = false
        _isLoadingMore.value = false
        val userId = UserSession.getUserId().toString()
        // The first request always passes -1 as the page number; the page actually returned
        // decides farthestLoadedPageNo in applyHistoryPage.
        val firstReq = -1
        repository.fetchConversationPage(
            userId,
            requestType,
            firstReq,
            HistoryLoadCallback(requestType, this, welcomeMessage)
        )
    }

    /**
     * 分页：每次请求 farthestLoadedPageNo+1 并 prepend。
     * 是否还有更早的页以 result.hasMoreOlder 为准。
     */
    fun loadOlderMessages() {
        // Skips the request when a load is in progress, when there are no older pages or when no
        // history has been loaded yet.
        if (isLoadingOlderPage) return
        if (_hasMoreOlder.value != true) return
        if (historyChatType < 0) return
        // For example, farthestLoadedPageNo 2 requests page 3.
        val reqPage = farthestLoadedPageNo + 1
        if (reqPage < 1) {
            _hasMoreOlder.value = false
            return
        }
        isLoadingOlderPage = true
        _isLoadingMore.value = true
        val userId = UserSession.getUserId().toString()
        repository.fetchConversationPage(
            userId,
            historyChatType,
            reqPage,
            object : AiDialogActions.DialogCallback<ConversationPageResult> {
                override fun onStart(requestType: String?) {}

                override fun onSuccess(page: ConversationPageResult) {
                    applyOlderHistoryPage(page)
                    isLoadingOlderPage = false
                    _isLoadingMore.value = false
                }

                override fun onError(code: Int, desc: String) {
                    isLoadingOlderPage = false
                    _isLoadingMore.value = false
                    // A blank error description only ends the loading state and shows no message.
                    if (!desc.isBlank()) {
                        _errorMessage.value = desc
                    }
                }

                override fun onProgress(messageId: String, content: String, isFinal: Boolean) {}
            }
        )
    }

    /**
     * 合并更早一页的历史消息：按 id 去重、按时间排序并重新插入时间分隔，
     * 保留当前列表中最早的会话分隔。
     */
    private fun applyOlderHistoryPage(result: ConversationPageResult) {
        // An empty page still moves farthestLoadedPageNo, so the next call asks for the page after
        // it instead of repeating this one.
        if (result.messages.isEmpty()) {
            farthestLoadedPageNo = if (result.pageNo >= 1) result.pageNo else 1
            _hasMoreOlder.value = result.hasMoreOlder
            return
        }
        val current = (_messages.value ?: emptyList()).toMutableList()
        // Only user and AI ids are compared; dividers are rebuilt below, not merged.
        val dbIdSet = current
            .filter { it.type == MessageType.USER || it.type == MessageType.AI }
            .map { it.id }
            .toHashSet()
        val fromResult = result.messages.filter {
            (it.type == MessageType.USER || it.type == MessageType.AI) && !dbIdSet.contains(it.id)
        }
        // A page made only of messages already shown advances paging but leaves the list as it is.
        if (fromResult.isEmpty()) {
            farthestLoadedPageNo = if (result.pageNo >= 1) result.pageNo else 1
            _hasMoreOlder.value = result.hasMoreOlder
            return
        }
        // The merged list is sorted oldest first in every mode, and all dividers are then rebuilt
        // from it.
        val merged = (
            current.filter { it.type == MessageType.USER || it.type == MessageType.AI }
                + fromResult
            )
            .distinctBy { it.id }
            .sortedWith(Message.chronologicalOrder)
        val mergedUiList = ArrayList(processMessagesForViewOnly(merged))
        // The first session divider that is not a time divider is kept and put back at the head,
        // unless the rebuilt list already starts with a divider.
        val oldestSessionBar = current.firstOrNull {
            it.type == MessageType.DIVIDER && !it.isTimeDivider
        }
        when {
            oldestSessionBar != null && mergedUiList.firstOrNull()?.type != MessageType.DIVIDER -> {
                mergedUiList.add(0, oldestSessionBar)
            }
            else -> {
                // Otherwise a new session divider is added, and appendSessionDivider renews
                // sessionId when it adds one.
                if (historyChatType >= 0) {
                    appendSessionDivider(mergedUiList, historyChatType)
                }
            }
        }
        // The count is the growth of the whole list, dividers included; for example, 20 entries
        // before and 32 after posts 12. Zero or less is not posted.
        val prepended = (mergedUiList.size - current.size).coerceAtLeast(0)
        if (prepended > 0) {
            _historyPrependedCount.value = prepended
        }
        // Assigned directly, without the check in commitLoadedMessages.
        _messages.value = mergedUiList
        farthestLoadedPageNo = if (result.pageNo >= 1) result.pageNo else 1
        _hasMoreOlder.value = result.hasMoreOlder
    }

    /**
     * 仅在加载结果不是重复或过期数据时提交到 LiveData。
     */
    internal fun commitLoadedMessages(newMessages: List<Message>) {
        if (isRedundantOrStaleLoad(newMessages)) return
        _messages.value = newMessages
    }

    /**
     * 判断是否为冗余或过期的数据加载。
     * 若为 true，代表这份数据没有携带新增的内容，不必触发 UI 重新绘制。
     */
    private fun isRedundantOrStaleLoad(newMessages: List<Message>): Boolean {
        // With no current list, any load is accepted.
        val current = _messages.value ?: return false

        val currentUsersAi = current.filter { it.type == MessageType.USER || it.type == MessageType.AI }
        val newUsersAi = newMessages.filter { it.type == MessageType.USER || it.type == MessageType.AI }

        // 1. 内容实质等同
        if (currentUsersAi.size == newUsersAi.size) {
            val isSame = currentUsersAi.zip(newUsersAi).all { (currentMsg, newMsg) ->
                currentMsg.type == newMsg.type && currentMsg.content == newMsg.content
            }
            if (isSame) return true
        }

        // 2. 新数据少于当前，直接舍弃
        if (currentUsersAi.isNotEmpty() && newUsersAi.size < currentUsersAi.size) {
            return true
        }

        // 3. 用户已手动停止的最后一条 AI 消息，不被更长的续写内容覆盖
        val currentLastAi = currentUsersAi.lastOrNull { it.type == MessageType.AI }
        val newLastAi = newUsersAi.lastOrNull { it.type == MessageType.AI }
        // This keeps a stopped reply from being replaced by a longer one. For example, a stopped
        // "abc" is kept against a new "abcdef", and a stopped placeholder showing the cancel text
        // is kept against any longer reply.
        if (currentLastAi != null && currentLastAi.isUserStopped && newLastAi != null) {
            if (newLastAi.content.length > currentLastAi.content.length 
                && (currentLastAi.content == "已取消" || newLastAi.content.startsWith(currentLastAi.content, false))) {
                return true
            }
        }
        return false
    }

    fun retryLoadMessages() {
        // Works only after a history load whose welcome text was not empty, and repeats that load
        // with the same arguments.
        if (historyChatType >= 0 && historyWelcomeMessage.isNotEmpty()) {
            loadMessagesFromDatabase(historyChatType, historyWelcomeMessage)
        }
    }
    
    /**
     * 重试最后一条消息
     * @param message 要重试的消息
     * @param lastSceneType 当前场景类型
     */
    fun retryLastMessage(message: Message, lastSceneType: Int) {
        // 从当前消息列表中找到消息的索引
        val currentMessages = _messages.value ?: return
        // The message is found by id, so a copy with the same id also matches.
        val messageIndex = currentMessages.indexOfFirst { it.id == message.id }
        if (messageIndex == -1) return

        // mode 0 向索引更小处查找，其余模式向索引更大处查找最近的用户消息
        val originalContent = if (mode == 0) {
            (messageIndex - 1 downTo 0).firstNotNullOfOrNull {
                currentMessages.getOrNull(it)?.takeIf { msg -> msg.type == MessageType.USER }
            }?.content
        } else {
            (messageIndex + 1 until currentMessages.size).firstNotNullOfOrNull {
                currentMessages.getOrNull(it)?.takeIf { msg -> msg.type == MessageType.USER }
            }?.content
        }
        
        // 如果找到原始内容，则重新发送
        originalContent?.let {
            // The failed entry stays in the list; sendMessage adds a new user message and
            // placeholder. The parameter hides the lastSceneType property.
            sendMessage(it, lastSceneType)
        }
    }

    // 在当前消息列表中追加会话分隔
    fun addDivider(requestType: Int) {
        val currentMessages = _messages.value?.toMutableList() ?: return
        val sizeBefore = currentMessages.size
        appendSessionDivider(currentMessages, requestType)
        // The list is posted only when appendSessionDivider actually added a divider.
        if (currentMessages.size != sizeBefore) {
            _messages.value = currentMessages
        }
    }

    fun clearDialog() {
        _isLoading.value = true
        repository.clearChatLog(object : AiDialogActions.DialogCallback<Boolean> {
            override fun onStart(requestType: String?) {}

            override fun onProgress(messageId: String, content: String, isFinal: Boolean) {}

            override fun onSuccess(data: Boolean) {
                // After a successful clear, paging is off and the page counter returns to 1 until
                // the next history load.
                _messages.value = mutableListOf()
                _hasMoreOlder.value = false
                farthestLoadedPageNo = 1
                _clearSuccess.value = data
                _isLoading.value = false
            }

            override fun onError(code: Int, desc: String) {
                _clearSuccess.value = false
                _isLoading.value = false
                // The repository's description is shown as it is, even when blank.
                _errorMessage.value = desc
            }
        })
    }

    fun loadConversation(sessionId: String, chatType: Int) {
        // The list is emptied at once, so the screen is blank until the callback arrives.
        _messages.value = mutableListOf()
        _isLoading.value = true
        repository.loadDialogHistory(sessionId, chatType, object : AiDialogActions.DialogCallback<List<Message>> {
            override fun onStart(requestType: String?) {}

            override fun onProgress(messageId: String, content: String, isFinal: Boolean) {}

            override fun onSuccess(message: List<Message>) {
                val processed = if (mode == 0) {
                    processMessagesForViewOnly(message.sortedWith(Message.chronologicalOrder))
                } else {
                    processMessagesForViewOnly(message.sortedWith(Message.chronologicalOrder).asReversed())
                }
                // Replaces the list without the check in commitLoadedMessages and without adding a
                // session divider.
                _messages.value = processed.toMutableList()
                _isLoading.value = false
            }

            override fun onError(code: Int, desc: String) {
                _errorMessage.value = "加载对话失败: $desc"
                _isLoading.value = false
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both the composite and the latest send subscription when the ViewModel is
        // cleared.
        disposable.dispose()
        mDisposable?.dispose()
    }

    /**
     * 持久化当前消息列表到对话记忆
     * @param sceneType 场景类型（可选，默认使用最后一次发送消息的场景类型）
     */
    fun persistMessagesToMemory(sceneType: Int = lastSceneType) {
        val messagesToPersist = _messages.value ?: return
        // The whole list is cached as it is, dividers and any placeholder included.
        repository.cacheMessages(sceneType, messagesToPersist)
    }

    /**
     * 检查是否应该从内存重新加载消息
     * @param chatType 场景类型
     * @return 如果内存中的消息比当前消息多，或条数相同但最后一条不同，返回true
     */
    fun shouldReloadFromMemory(chatType: Int): Boolean {
        val cachedMessages = repository.getDialogMessages(chatType)
        // An empty cache never causes a reload.
        if (cachedMessages.isEmpty()) return false
        // Only user and AI entries count on the current side, while the cache is taken unfiltered.
        // For example, 6 cached against 4 current returns true.
        val current = _messages.value?.filter { it.type == MessageType.USER || it.type == MessageType.AI } ?: emptyList()
        return when {
            // 缓存更长：总是更新
            cachedMessages.size > current.size -> true
            // 缓存更短：不更新
            cachedMessages.size < current.size -> false
            // 等长：空则旧空→true；否则尾部不等→true
            current.isEmpty() -> cachedMessages.isNotEmpty()
            else -> cachedMessages.last().let { c ->
                current.last().let { l -> c.type != l.type || c.content != l.content }
            }
        }
    }

    /**
     * 用户主动取消当前正在进行的对话，并更新界面状态。
     * @param finalContent 已经返回给用户的（流式拼接后的）内容。若提供且不长于已显示内容，则用作最终显示。
     */
    fun stopMessage(finalContent: String? = null) {
        // Setting the flag and raising requestSeq both make the in-flight callbacks fail
        // isCurrentRequest, so late chunks cannot overwrite the stopped entry.
        isStopMessage = true
        requestSeq++
        mDisposable?.dispose()
        mDisposable = null
        repository.stopSending()
        // 清空待发送内容，防止拦截后仍发送
        pendingRetryContent = null
        currentLoadingMessageId = null

        val currentMessages = (_messages.value ?: emptyList()).toMutableList()
        // In mode 0 the first loading entry is searched, otherwise the last, matching
        // SendMessageCallback.onError.
        val loadingIndex = if (mode == 0) {
            currentMessages.indexOfFirst { it.isLoading }
        } else {
            currentMessages.indexOfLast { it.isLoading }
        }

        if (loadingIndex != -1) {
            // 情况 1：仍有加载中的占位，标记为已取消
            val updated = currentMessages[loadingIndex].copy(
                content = "已取消",
                isLoading = false,
                isUserStopped = true
            )
            currentMessages[loadingIndex] = updated
            _messages.value = currentMessages
        } else if (finalContent != null) {
            // 情况 2：没有加载占位，用传入内容更新最后一条 AI 消息
            val aiMsgIndex = currentMessages.indexOfLast { it.type == MessageType.AI }
            if (aiMsgIndex != -1) {
                val oldMsg = currentMessages[aiMsgIndex]
                // 仅当传入内容不长于已显示内容时替换
                if (finalContent.length <= oldMsg.content.length) {
                    val updated = oldMsg.copy(
                        content = finalContent,
                        isLoading = false,
                        isUserStopped = true
                    )
                    currentMessages[aiMsgIndex] = updated
                    _messages.value = currentMessages
                }
            }
        } else {
            // 情况 3：加载指示器本来就没找到，且没传 finalContent。
            // 给最后一个 AI 消息打上“用户停止”标识即可
            val targetMsgIndex = currentMessages.indexOfLast { it.type == MessageType.AI && !it.isLoading }
            if (targetMsgIndex != -1) {
                val updated = currentMessages[targetMsgIndex].copy(
                    isUserStopped = true
                )
                currentMessages[targetMsgIndex] = updated
                _messages.value = currentMessages
            }
        }
        // Sent in every case, so the input area is released even when no entry was changed.
        _messageSendEnd.value = true

        // 中止后立即持久化当前消息到对话记忆
        persistMessagesToMemory(lastSceneType)
    }

    /**
     * Today gives HH:mm, yesterday gives its own label, and a time in the past seven days gives a
     * weekday. Older times give month and day in the current year, or the full date otherwise.
     */
    private fun formatWeChatStyleTime(timestamp: Long): String {
        return when {
            DateUtils.isToday(timestamp) -> DateUtils.formatDate("HH:mm", Date(timestamp))
            DateUtils.isYesterday(timestamp) -> "昨天"
            // The seven-day window is measured in milliseconds back from now, not by calendar
            // days; for example, a time 6 days 23 hours ago gets a weekday and 7 days 1 hour ago
            // gets a date.
            timestamp >= System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L &&
                timestamp <= System.currentTimeMillis() &&
                !DateUtils.isYesterday(timestamp) -> DateUtils.getWeekdayName(timestamp, false)
            else -> {
                // Only the year is compared, so a date from last year shows the year even if it
                // was only weeks ago.
                val calendar = Calendar.getInstance().apply { this.timeInMillis = timestamp }
                val currentCalendar = Calendar.getInstance()
                if (calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                    DateUtils.formatDate("MM月dd日", Date(timestamp))
                } else {
                    DateUtils.formatDate("yyyy年MM月dd日", Date(timestamp))
                }
            }
        }
    }

    fun textToSpeech(text: String, callback: (String?) -> Unit) {
        // The language is always "zh"; the callback receives the result path, or null on error.
        repository.textToSpeech(text, "zh", TextToSpeechCallback(callback, this))
    }

    // 加载中占位的提示文案
    private fun loadingContentFor(sceneType: Int): String {
        // Scenes 1 and 2 have their own placeholder text; any other scene gets the general text.
        return when (sceneType) {
            1 -> "正在搜索"
            2 -> "AI健康分析中"
            else -> "正在处理"
        }
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, the smallest same-day gap that gets a time divider.
         */
        private const val SAME_DAY_TIME_DIVIDER_GAP_MS = 5 * 60 * 1000L
    }

    /**
     * Stops a second older-page request from starting while one is in progress.
     */
    private var isLoadingOlderPage: Boolean = false
    private val _isLoadingMore = MutableLiveData<Boolean>(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    /**
     * Starts as false, so loadOlderMessages does nothing until a page reports that older pages
     * exist.
     */
    internal val _hasMoreOlder = MutableLiveData<Boolean?>(false)
    /** 是否还有更老页，从每次 [ConversationPageResult] 更新 */
    val hasMoreOlder: LiveData<Boolean?> = _hasMoreOlder

    /**
     * 已加载的最早一页页码（初始为 1）；加载更早消息时请求其下一页
     */
    private var farthestLoadedPageNo: Int = 1

    /** 合并去重后，列表中新增的消息条数 */
    private val _historyPrependedCount = MutableLiveData<Int?>()
    /**
     * Lets the UI keep its scroll position after a prepend; consumeHistoryPrependedCount resets it
     * to null so the same count is not handled twice.
     */
    val historyPrependedCount: LiveData<Int?> = _historyPrependedCount

    fun consumeHistoryPrependedCount() {
        _historyPrependedCount.value = null
    }

}
