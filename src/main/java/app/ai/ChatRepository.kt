/*
 * Serves an AI chat screen: it sends chat and text-to-speech requests, pages conversation history
 * from the server, and keeps a process-wide history cache in pageCache keyed by user, session and
 * device. Initial loads answer from pageCache first and then request page one. Anchored loads
 * request the given page and let PageLoadCallback merge the result into the cache with
 * mergeHistory. mergeHistory reconciles cached and server messages by id, content and prefix, and
 * keeps replies the user stopped at their truncated cached text. Audio file paths are remembered
 * per instance under an MD5 of text and language, while stopSending and sendDialogMessage toggle
 * the stopped flag.
 */
package app.ai

import android.os.Handler
import android.os.Looper
import com.selbedex.crabapple.ai.model.ConversationPageResult
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel
import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import device.sync.DeviceHub
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import user.session.UserSession
import java.io.File
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * AI 对话会话仓库
 * 实现 AiDialogActions 接口，负责会话拉取、排序合并、查重聚合、增量拉取及语音文件路径的内存缓存。
 */
class ChatRepository(val listener: AiDialogActions.CancelCheck? = null) : 
    AiDialogActions {

    /**
     * Only stopSending touches this here: it removes the runnable from handler's queue and then
     * sets it to null.
     */
    var pendingRunnable: Runnable? = null
    /**
     * Written true by stopSending and false by sendDialogMessage; nothing in this class reads it.
     */
    var stopped: Boolean = false
    /**
     * Bound to the main looper, so removeCallbacks in stopSending acts on the main thread's queue.
     */
    val handler = Handler(Looper.getMainLooper())

    // 语音缓存：文本哈希 -> 音频文件路径
    @JvmField
    val audioCacheFiles = LinkedHashMap<String, String>()

    // ------------------ 缓存隔离键工具 ------------------

    object CacheKeys {
        /**
         * 构造内存缓存的隔离 Key
         * @param userId 用户 ID
         * @param sessionId 会话 ID (可选)
         * @param deviceId 设备 ID
         * @return 缓存键: userId_sessionKey_deviceId
         */
        fun buildKey(userId: Int, sessionId: String?, deviceId: Int): String {
            // A null session collapses to an empty middle segment, e.g. user 7, no session, device
            // 3 gives "7__3". cacheMessages, getDialogMessages and the own-user case of
            // fetchConversationPage all land on that key.
            return "${userId}_${sessionId ?: ""}_$deviceId"
        }

    }

    /**
     * Sends an empty ClearChatLogRequest and reports the outcome through ClearSessionCallback;
     * pageCache is not touched here.
     */
    override fun clearChatLog(callback: AiDialogActions.DialogCallback<Boolean>) {
        // 实现清空会话接口调用
        NetworkHelper.executeRequest(
            NetworkClient.getService(AIApiService::class.java)
                .clearChatLog(AIApiService.ClearChatLogRequest()),
            ClearSessionCallback(callback)
        )
    }

    /**
     * Writes under the null-session key for the current user and device, keeping only USER and AI
     * messages that are not loading.
     */
    override fun cacheMessages(deviceId: Int, messages: List<Message>) {
        // 更新本地缓存
        val key = CacheKeys.buildKey(UserSession.getUserId(), null, deviceId)
        // 过滤掉加载中消息，只缓存真实消息
        val mergeList = messages
            .filter { it.type == MessageType.USER || it.type == MessageType.AI }
            .filter { !it.isLoading }
            .map { it.copy(isLoading = false) }
        
        // 防止空列表覆盖已有缓存
        if (mergeList.isEmpty()) return
        
        // Only USER and AI entries of the existing list are counted, so both sides are measured
        // the same way.
        val currentCache = pageCache[key]
        val currentCount = currentCache?.count { it.type == MessageType.USER || it.type == MessageType.AI } ?: 0
        
        // 仅当新列表数据量大于等于当前缓存时才更新
        if (mergeList.size >= currentCount) {
            // Shrinking is refused: with 10 cached messages, a new list of 8 leaves the cache as
            // it was, while 10 or more replaces it whole.
            pageCache[key] = mergeList
        }
    }

    override fun fetchConversationPage(
        sessionId: String,
        deviceId: Int,
        anchorId: Int,
        callback: AiDialogActions.DialogCallback<ConversationPageResult>
    ) {
        // A sessionId equal to the user id string means the user's own chat. It becomes a null
        // session, so the key matches the one cacheMessages writes, and requestPage then queries
        // by user id instead of imei.
        val userId = UserSession.getUserId()
        // 构造缓存 Key
        val finalSessionId = if (sessionId == userId.toString()) null else sessionId
        val key = CacheKeys.buildKey(userId, finalSessionId, deviceId)

        // 1. 优先从内存加载缓存（仅在初始加载时）
        val cacheList = if (anchorId == -1) pageCache[key] else null
        // anchorId -1 marks the initial load; any other value is used as the page number. Anchored
        // pages are requested with isRemote true and reach the caller's callback after
        // PageLoadCallback merges them into pageCache.
        if (anchorId == -1) {
            if (!cacheList.isNullOrEmpty()) {
                // The cached list is sent as a copy, with total set to its count, page -1 and size
                // 20; the page-1 request below still runs afterwards.
                callback.onSuccess(ConversationPageResult(cacheList.toList(), cacheList.size, -1, 20))
            } else {
                // 内存为空则回调 onStart
                callback.onStart("")
            }

        }

        // 2. 发起网络请求
        if (anchorId == -1) {
            // isRemote is false here, so PageLoadCallback does not merge into pageCache;
            // MessagePageCallback gets the key and the cache snapshot taken above instead.
            requestPage(
                sessionId = finalSessionId,
                userId    = userId,
                deviceId  = deviceId,
                page      = 1,
                size      = 20,
                cacheKey  = key,
                isRemote  = false,
                callback  = MessagePageCallback(this, key, cacheList, callback)
            )
        } else {
            // 追溯指定页时进行增量拉取
            requestPage(finalSessionId, userId, deviceId, anchorId, 20, key, isRemote = true, callback)
        }
    }

    /**
     * 通用分页请求逻辑：拉取网络消息并转换为分页结果。
     */
    fun requestPage(
        sessionId: String?,
        userId: Int,
        deviceId: Int,
        page: Int,
        size: Int,
        cacheKey: String,
        isRemote: Boolean,
        callback: AiDialogActions.DialogCallback<ConversationPageResult>
    ) {
        // Builds the getChatMessages call and maps its raw response into an ApiResponse carrying a
        // ConversationPageResult for PageLoadCallback; endTime is the current local time in the
        // same pattern used for parsing.
        NetworkHelper.executeRequest(
            NetworkClient.getService(AIApiService::class.java)
                .getChatMessages(
                    pageNo       = page,
                    pageSize     = size,
                    startTime    = "2026-01-01 00:00:00",
                    endTime      = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
                    imei         = sessionId,
                    userId       = if (sessionId.isNullOrBlank()) {
                        // The user id is sent only when there is no session; otherwise sessionId
                        // goes out as imei and userId is null.
                        userId
                    } else {
                        null
                    },
                    sceneType    = deviceId
                )
                .map { response ->
                    val dtos = response.data?.list ?: emptyList()
                    // Each DTO becomes a Message whose id is the server id as a string; the list
                    // is then reversed, so the last item of the server page comes first.
                    val msgs = if (dtos.isEmpty()) emptyList() else dtos.map { dto ->
                        // 统一解析时间戳
                        val ts = if (dto.createTime.isNullOrBlank() || dto.createTimeFormat.isNullOrBlank()) 0L else run {
                            // The timestamp stays 0 when either time field is blank or when
                            // createTime fails to parse; a fresh formatter is built for each item.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            try { sdf.parse(dto.createTime!!)?.time } catch (e: ParseException) { e.printStackTrace(); null } ?: 0L
                        }

                        Message(
                            id        = dto.id.toString(),
                            content   = dto.content ?: "",
                            // from == 0 表示用户发送，其余表示 AI 回复
                            type      = if (dto.from == 0) MessageType.USER else MessageType.AI,
                            timestamp = ts
                        )
                    }.asReversed()
                    // 提取 data 中的总记录数，无 data 时取消息数
                    val total = response.data?.total?.toInt() ?: msgs.size
                    // The server's code and message pass through unchanged; only data is replaced
                    // by the page result.
                    ApiResponse(
                        code    = response.code,
                        message = response.message,
                        data    = ConversationPageResult(msgs, total, page, size)
                    )
                },
            PageLoadCallback(page, size, isRemote, cacheKey, this, callback)
        )
    }

    /**
     * Returns a local audio file path for text in language, reusing this instance's cache while
     * the file still exists. The zero-width characters in the pattern are stripped only from the
     * text sent to the server, so the cache key still hashes the original text.
     */
    override fun textToSpeech(
        text: String,
        language: String,
        callback: AiDialogActions.DialogCallback<String>
    ) {
        // 文本内容哈希化
        val mdBytes = MessageDigest.getInstance("MD5")
            .digest("$text -> $language".toByteArray())
        // Each digest byte becomes two lowercase hex digits, giving a 32-character key. The same
        // text in another language hashes differently because the language is part of the input.
        val cacheKey = mdBytes.joinToString("") { String.format("%02x", it) }

        // 首先尝试从内存缓存读取音频文件路径
        val cachedPath = audioCacheFiles[cacheKey]
        if (cachedPath != null) {
            val file = File(cachedPath)
            // A stale entry whose file no longer exists is dropped, and the request is made again.
            if (file.exists()) {
                callback.onSuccess(cachedPath)
                return
            } else {
                // 缓存文件被清理，对应索引移除
                audioCacheFiles.remove(cacheKey)
            }
        }

        // 发起语音转换网络请求
        NetworkHelper.executeRequest(
            NetworkClient.getService(AIApiService::class.java).textToSpeech(
                Pattern.compile("[\u200B\u200C\uFEFF\u200D]").matcher(text).replaceAll(""),
                language
            ),
            object : NetworkHelper.NetworkCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    val voice = data as String?
                    if (voice.isNullOrBlank()) {
                        // A null or blank payload is reported with code -1.
                        callback.onError(-1, "语音转换失败")
                    } else {
                        try {
                            // SpeechFileWriter turns the payload into the result on the io
                            // scheduler, and success or error is delivered on the main thread to
                            // the two consumers.
                            Observable.just(voice)
                                .map(SpeechFileWriter(this@ChatRepository, cacheKey))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    TextSuccessConsumer(callback),
                                    ErrorMessageConsumer(callback)
                                )
                        } catch (e: Exception) {
                            // Only exceptions thrown while assembling or subscribing land here;
                            // errors inside the stream go to ErrorMessageConsumer.
                            callback.onError(500, "语音转换失败：${e.message}")
                        }
                    }
                }

                override fun onFailure(msg: String, code: Int, isNetworkError: Boolean) {
                    // The helper's code and message are forwarded; isNetworkError is not used.
                    callback.onError(code, msg)
                }
            }
        )
    }

    /**
     * History is the initial page (anchor -1), so the caller first gets the cached messages or
     * onStart, then the network path; only the message list is passed on.
     */
    override fun loadDialogHistory(
        sessionId: String,
        deviceId: Int,
        callback: AiDialogActions.DialogCallback<List<Message>>
    ) {
        // 适配返回聚合消息列表
        fetchConversationPage(
            sessionId, deviceId, -1,
            MessageCallbackDelegate(callback)
        )
    }

    /**
     * Marks the repository stopped and cancels any pending runnable; a second call does nothing
     * more because the runnable has already been set to null.
     */
    override fun stopSending() {
        // 实现退出清理逻辑
        stopped = true
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
    }

    // ------------------ 消息发送接口实现 ------------------

    override fun sendDialogMessage(
        sessionId: String,
        content: String,
        type: Int,
        callback: AiDialogActions.DialogCallback<Message>
    ): Disposable {
        // Sends one non-streamed chat turn with chatHistorySize 10. messageId is a random UUID
        // that is announced through onStart and also given to AiChatReplyCallback.
        val userId = UserSession.getUserId()
        // 生成临时消息 ID
        val messageId = UUID.randomUUID().toString()

        // 1. 构造请求入参，类型 2 时填入当前连接设备的信息
        var customId: String? = null
        var idType: String?  = null
        var agentId: Int? = null

        // Only type 2 attaches the connected device; for other types imei and deviceModel go out
        // as empty strings and deviceType as null.
        if (type == 2) {
            val dm  = DeviceHub.getInstance()
            // The MAC address loses its colons and is lowercased, e.g. "A1:B2" becomes "a1b2"; a
            // null address gives an empty string.
            customId = dm.macAddress.orEmpty().replace(":", "").lowercase(Locale.ROOT)
            idType = dm.deviceName
            // Bracelets map to 3 and rings to 5; any other device type sends no deviceType.
            agentId = when (dm.deviceType) {
                DeviceType.SMART_BRACELET -> 3
                DeviceType.SMART_RING -> 5
                else -> null
            }
        }

        // 2. 重置停止标记
        stopped = false
        // 通知开始
        callback.onStart(messageId)

        // stopped is cleared before onStart, so an earlier stopSending does not carry over; the
        // returned Disposable lets the caller dispose of the request.
        return NetworkHelper.executeRequest(
            NetworkClient.getService(AIApiService::class.java)
                .chat(
                    userId          = userId,
                    chatId          = sessionId,  // 直接传递当前 session
                    chatHistorySize = 10,
                    content         = content,
                    isStream        = false,
                    sceneType       = type,
                    imei            = customId.orEmpty(),
                    deviceModel     = idType.orEmpty(),
                    deviceType      = agentId
                ),
            AiChatReplyCallback(this@ChatRepository, callback, messageId)
        )
    }

    /**
     * Always reads the null-session key, the same one cacheMessages writes.
     */
    override fun getDialogMessages(deviceId: Int): List<Message> {
        val userId = UserSession.getUserId()
        val key = CacheKeys.buildKey(userId, null, deviceId)
        // Returns a new filtered list, or an empty one when nothing is cached for this user and
        // device.
        return pageCache[key]
            ?.filter { it.type == MessageType.USER || it.type == MessageType.AI }
            ?: emptyList()
    }

    /**
     * Shared by all instances: pageCache is process-wide, and the merge helpers build new lists
     * without modifying their inputs.
     */
    companion object {

        /** 会话消息内存缓存，键由 CacheKeys.buildKey 生成 */
        @JvmField
        val pageCache = ConcurrentHashMap<String, List<Message>>()

        /**
         * 判断两条消息是否为同一条消息（合并去重用）。
         * 匹配条件（满足任一即为同条）：
         *   1. r1 短回复且是 r2 的前缀
         *   2. r1 完整回复 = r2 完整回复
         *
         * 只在同类型消息（AI vs AI）之间比较。
         */
        fun isSameMessage(r1: Message, r2: Message): Boolean {
            // The check is one-sided and does not look at type. r1 "Hel" against r2 "Hello" is
            // true, but swapped it is false. An empty r1 never matches, not even another empty
            // message.
            if (r1.content.isEmpty()) return false
            if (r1.content == r2.content) return true
            // "已取消"占位消息与任意消息视为同一条
            if (r1.content == "已取消") return true
            // isUserStopped=true 的消息视为截断消息，同前缀的完整版也视为同一条
            if (r1.isUserStopped && r2.content.startsWith(r1.content)) return true
            return r1.content.length < r2.content.length && r2.content.startsWith(r1.content)
        }

        /**
         * 按 list 的顺序合并两个消息列表：list 中能在 list2 匹配到的消息由 list2 的版本替换，
         * list2 中剩余的消息按时间顺序插入。
         */
        fun mergeMessages(list: List<Message>, list2: List<Message>): MutableList<Message> {
            // The result keeps list's order. Each list2 item can replace at most one list item,
            // because it is removed from oldList once matched.
            val cmp = Message.chronologicalOrder
            val oldList = list2.toMutableList()
            val current = list
            val merged = ArrayList<Message>(current.size)

            // 合并阶段：匹配到的旧消息替换本地消息
            for (localMsg in current) {
                // 匹配同 ID（无论类型如何），或同类型 + 内容相同/前缀关系
                var matchIdx = -1
                for (j in oldList.indices) {
                    val oldMsg = oldList[j]
                    // Matches on the same id whatever the type. Otherwise both need the same type
                    // and non-empty list2 content, plus either equal content or, for AI only, a
                    // 已取消 local, a stopped local that prefixes it, or a strictly shorter local
                    // prefix.
                    if (oldMsg.id == localMsg.id ||
                        (oldMsg.type == localMsg.type && oldMsg.content.length != 0 &&
                         (oldMsg.content == localMsg.content ||
                          (localMsg.type == MessageType.AI &&
                           (localMsg.content == "已取消" ||
                            (localMsg.isUserStopped && oldMsg.content.startsWith(localMsg.content)) ||
                            (localMsg.content.length < oldMsg.content.length
                             && oldMsg.content.startsWith(localMsg.content))))))) {
                        // The first qualifying list2 item wins, scanning in list2 order.
                        matchIdx = j; break
                    }
                }
                if (matchIdx >= 0) {
                    merged.add(oldList.removeAt(matchIdx))
                } else {
                    merged.add(localMsg)
                }
            }

            // Leftover list2 items are inserted in time order, each before the first merged
            // message that sorts after it, or at the end. For example, merged [t1, t3] with
            // leftover t2 gives [t1, t2, t3]; the matched part is never re-sorted.
            for (item in oldList.sortedWith(cmp)) {
                // 使用 Message.chronologicalOrder 在 merged 中找插入位置
                var insertAt = -1
                for (k in merged.indices) {
                    if (cmp.compare(merged[k], item) > 0) { insertAt = k; break }
                }
                merged.add(if (insertAt >= 0) insertAt else merged.size, item)
            }
            return merged
        }

        /** 计算相邻 USER→AI 对数与 AI→USER 对数之差 */
        fun countTurnBalance(list: List<Message>): Int {
            var balance = 0
            // Only adjacent pairs are counted, so lists of 0 or 1 messages give 0. For example,
            // U,A,U,A gives +1 -1 +1 = 1, while U,A,A,U gives 0.
            for (i in 0 until list.lastIndex) {
                val t = list[i].type;
                val tn = list[i + 1].type
                if (t == MessageType.USER && tn == MessageType.AI) balance++
                if (t == MessageType.AI   && tn == MessageType.USER) balance--
            }
            return balance
        }

        /**
         * Merges cached messages (list) with a freshly fetched page (list2) into one time-ordered
         * list. Server versions win, but cached stopped or truncated AI text is kept.
         */
        fun mergeHistory(list: List<Message>?, list2: List<Message>): List<Message> {
            val cmp = Message.chronologicalOrder
            // 处理空集
            val dbMessages = list ?: emptyList()
            // With no cache, the server page is returned sorted but without the USER/AI filter.
            if (dbMessages.isEmpty()) return list2.sortedWith(cmp);
            if (list2.isEmpty()) {
                return dbMessages.filter { it.type == MessageType.USER || it.type == MessageType.AI }
                    .sortedWith(cmp)
            }

            // === 预处理：过滤系统消息，_cache 按时间排序 ===
            var dbFiltered = dbMessages.filter { it.type == MessageType.USER || it.type == MessageType.AI }
                .sortedWith(cmp).toMutableList()
            // Both sides are sorted with Message.chronologicalOrder, so the "previous USER" and
            // "next AI" lookups below follow time order.
            val rawFiltered  = list2.filter { it.type == MessageType.USER || it.type == MessageType.AI }.sortedWith(cmp)

            // === 第一阶段：为每条网络消息在 _cache 中寻找对应消息，必要时以 _cache 内容替换 ===
            // 匹配规则：AI 同轮次截断、ID 相同、同类型同内容、或 USER 之后的 AI 视为同一条
            val preMatchedIndices = mutableSetOf<Int>()
            // preMatchedIndices collects cache indices already claimed, so a cache message serves
            // as a primary match at most once. rawList gets exactly one output per server message,
            // in the same order.
            val rawList = ArrayList<Message>(rawFiltered.size)

            // Matching is tried in this order: a same-round truncated AI, then id, then identical
            // type and content, then a USER matched through the AI that follows it.
            for (raw_i in rawFiltered.indices) {
                val lmsg = rawFiltered[raw_i]
                // ① ID 匹配：网络消息 ID 与 _cache 中某条一致 → 直接接管
                var idMatchIdx: Int? = null

                // 候选匹配：Cache AI 短消息 + _Raw AI 消息
                var matchedIdx: Int? = null
                if (lmsg.type == MessageType.AI) {
                    val lastUser = rawFiltered.subList(0, raw_i).findLast { it.type == MessageType.USER }
                    if (lastUser != null) {
                        for (ci in dbFiltered.indices) {
                            if (ci in preMatchedIndices) continue
                            val cmsg = dbFiltered[ci]
                            if (cmsg.type != MessageType.AI) continue
                            // A cache AI qualifies only if the nearest earlier USER on each side
                            // has the same text, i.e. both answer the same prompt; cache AIs with
                            // no earlier USER are skipped.
                            val lastCUser = dbFiltered.subList(0, ci).findLast { it.type == MessageType.USER } ?: continue
                            if (lastCUser.content != lastUser.content) continue
                            // 同轮次中被停止、取消或截断的 _cache AI 消息
                            if (cmsg.isUserStopped || cmsg.content == "已取消" ||
                                (cmsg.content.isNotEmpty() && cmsg.content.length < lmsg.content.length &&
                                 lmsg.content.startsWith(cmsg.content))) {
                                // It qualifies when the cache AI is stopped, is the 已取消
                                // placeholder, or is a non-empty strict prefix of the server text,
                                // e.g. cache "Hi the" against server "Hi there".
                                matchedIdx = ci; break
                            }
                        }
                    }
                }

                if (matchedIdx == null) {
                    // The id match ignores type and content.
                    idMatchIdx = dbFiltered.indices.firstOrNull { it !in preMatchedIndices && dbFiltered[it].id == lmsg.id }
                    if (idMatchIdx != null) {
                        matchedIdx = idMatchIdx
                    } else {
                        // ② 同类型内容完全匹配（相同消息内容）
                        val uuidMatch = dbFiltered.indices.firstOrNull { 
                            it !in preMatchedIndices && dbFiltered[it].type == lmsg.type && 
                            dbFiltered[it].content == lmsg.content && dbFiltered[it].content.isNotEmpty() 
                        }
                        if (uuidMatch != null) {
                            matchedIdx = uuidMatch
                        } else {
                            // ③ 网络 USER 之后的第一条 AI 与 _cache 中某条 USER 之后的第一条 AI 视为同一条 → 匹配该 USER
                            val nextAi = if (lmsg.type == MessageType.USER) {
                                // For a server USER, the next server AI is taken even if another
                                // USER lies between them.
                                rawFiltered.subList(raw_i + 1, rawFiltered.size).firstOrNull { it.type == MessageType.AI }
                            } else null
                            if (nextAi != null && nextAi.content.isNotEmpty()) {
                                for (ci in dbFiltered.indices) {
                                    if (ci in preMatchedIndices) continue
                                    val cmsg = dbFiltered[ci]
                                    if (cmsg.type != MessageType.USER) continue
                                    // 下一条 AI 内容判断是否同段
                                    val nxt = dbFiltered.subList(ci + 1, dbFiltered.size)
                                        .firstOrNull { it.type == MessageType.AI }
                                    // A cache USER is claimed when the first cache AI after it
                                    // counts as the same message as that server AI under
                                    // isSameMessage, with the cache side passed as r1.
                                    if (nxt != null && isSameMessage(nxt, nextAi)) {
                                        matchedIdx = ci; break
                                    }
                                }
                            }
                        }
                    }
                }
                if (matchedIdx != null) {
                    preMatchedIndices.add(matchedIdx)
                    val cIdx = matchedIdx
                    // 找到对应的 USER 消息内容，用于区分相同内容的不同轮次
                    val lastUserContent = if (lmsg.type == MessageType.AI) {
                        val lastUser = rawFiltered.subList(0, raw_i).findLast { it.type == MessageType.USER }
                        lastUser?.content
                    } else null
                    // 将 _cache 中与该消息同内容（或同轮次被截断）的其余消息标记为已处理
                    for (ci in dbFiltered.indices) {
                        // Other unclaimed cache messages of the same type are claimed too, so that
                        // phase two does not add them again. That covers identical non-empty
                        // content and, for AI, a stopped, 已取消 or prefix reply (up to equal length)
                        // under a USER with the same text.
                        if (ci == cIdx || ci in preMatchedIndices) continue
                        if (dbFiltered[ci].type != lmsg.type) continue
                        val contentMatch = dbFiltered[ci].content.isNotEmpty() && dbFiltered[ci].content == lmsg.content
                        // 对于 AI 消息，还需检查是否在相同 USER 下
                        val roundMatch = if (!contentMatch && lmsg.type == MessageType.AI && lastUserContent != null) {
                            val ciLastUser = dbFiltered.subList(0, ci).findLast { it.type == MessageType.USER }
                            ciLastUser?.content == lastUserContent && 
                            (dbFiltered[ci].isUserStopped || dbFiltered[ci].content == "已取消" ||
                             (dbFiltered[ci].content.isNotEmpty() && dbFiltered[ci].content.length <= lmsg.content.length &&
                              lmsg.content.startsWith(dbFiltered[ci].content)))
                        } else false
                        if (contentMatch || roundMatch) preMatchedIndices.add(ci)
                    }
                    // AI 消息匹配后，同时将其之前最近的 USER 标记为已处理
                    if (lmsg.type == MessageType.AI) {
                        // For a matched AI, the nearest cache USER before it is also claimed, so
                        // that the prompt is not kept a second time.
                        val lastUserIdx = (cIdx - 1 downTo 0).firstOrNull { dbFiltered[it].type == MessageType.USER }
                        if (lastUserIdx != null && lastUserIdx !in preMatchedIndices) {
                            preMatchedIndices.add(lastUserIdx)
                        }
                    }
                    val cacheMsg = dbFiltered[cIdx]
                    // The replacement keeps the server message's id and fields and changes only
                    // content, isUserStopped and, for USER, the timestamp. Stopped or 已取消 cache
                    // text wins, and a shorter cache prefix truncates the server reply and marks
                    // it stopped. A differing USER text takes the cache text, plus the cache
                    // timestamp when it is positive.
                    val replacement = if (cacheMsg.isUserStopped || cacheMsg.content == "已取消") {
                        // _cache 中手动停止的消息始终保留，不替换
                        lmsg.copy(content = cacheMsg.content, isUserStopped = true)
                    } else if (cacheMsg.type == MessageType.AI && cacheMsg.content.isNotEmpty()
                        && cacheMsg.content.length < lmsg.content.length
                        && lmsg.content.startsWith(cacheMsg.content)) {
                        // 本地是网络回复的前缀 → 短消息算"手动停止截断"
                        lmsg.copy(content = cacheMsg.content, isUserStopped = true)
                    } else if (cacheMsg.type == MessageType.USER && cacheMsg.content.isNotEmpty() && cacheMsg.content != lmsg.content) {
                        // USER 内容不同 → 以本地 _cache 版本为准，时间戳优先取 _cache 的
                        lmsg.copy(content = cacheMsg.content, timestamp = if (cacheMsg.timestamp > 0) cacheMsg.timestamp else lmsg.timestamp)
                    } else {
                        lmsg
                    }
                    rawList.add(replacement)
                } else {
                    // Unmatched server messages pass through unchanged.
                    rawList.add(lmsg)
                }
            }

            // === 第二阶段：主合并循环（同类型消息完全相同去重 + 新消息追加）===
            // 1. 收集网络消息的 "类型|内容" 键及非空 AI 消息
            val rawClean = rawList.filter { it.content.isNotEmpty() }
            // Keys combine type and content, e.g. "AI|Hello", and cover USER as well as AI server
            // messages.
            val rawAiKeys = rawClean.map { "${it.type}|${it.content}" }
            val rawAiSet = HashSet(rawAiKeys)
            // Holds only the non-empty AI server messages, used for the USER check below.
            val rawAiStr = rawList.filter { it.type == MessageType.AI && it.content.isNotEmpty() }

            // 2. 以上一版（已过滤系统消息）为底版，保留未被网络消息覆盖的 _cache 消息
            val mergedHistory = ArrayList<Message>()

            // Cache messages not claimed in phase one are kept unless the server already has them.
            for (i in dbFiltered.indices) {
                val chunk = dbFiltered[i]
                var shouldAdd: Boolean

                if (i in preMatchedIndices) {
                    // 已被短消息/ID 匹配替换 → 跳过原版
                    shouldAdd = false
                } else if (chunk.content.isEmpty()) {
                    // Empty-content cache messages are always kept, since no content check can
                    // match them.
                    shouldAdd = true
                } else if (rawAiSet.contains("${chunk.type}|${chunk.content}")) {
                    // 同类型 + 完全相同内容 → 已存在，跳过
                    shouldAdd = false
                } else if (chunk.type == MessageType.USER) {
                    // 用户消息：仅当其后的 AI 不与网络中任何 AI 视为同一条时才保留
                    val aiChunk = dbFiltered.subList(i + 1, dbFiltered.size)
                        .firstOrNull { it.type == MessageType.AI }
                    // A cache USER is dropped when the cache AI after it counts as the same
                    // message as some server AI, because the server copy of that turn is already
                    // present.
                    shouldAdd = aiChunk == null || rawAiStr.none { isSameMessage(aiChunk, it) }
                } else {
                    // 其余（如 _cache AI 原版未被替换，或短消息本地独有）→ 保留
                    shouldAdd = true
                }
                if (shouldAdd) {
                    mergedHistory.add(chunk)
                }
            }

            // 3. 按 ID 合并 _cache 保留消息与网络消息，同 ID 以网络版为准
            val totalMap = LinkedHashMap<String, Message>()
            for (m in mergedHistory) totalMap[m.id] = m
            // Cache survivors go in first and server messages second, so on a shared id the server
            // version overwrites the cached one.
            for (m in rawList) totalMap[m.id] = m

            // 4. 按时间排序
            var mergedList = totalMap.values.sortedWith(cmp).toMutableList()

            // 轮次平衡检测：_cache 全部被匹配且合并后轮次减少时，改用 mergeMessages 合并
            if (mergedHistory.isEmpty() && preMatchedIndices.size == dbFiltered.size && dbFiltered.isNotEmpty()) {
                // This is the fallback when every cache message was claimed and none was kept. If
                // the cache has a higher USER→AI turn balance than the merged list, mergeMessages
                // rebuilds the list in cache order and takes merged versions where they match.
                if (countTurnBalance(dbFiltered) > countTurnBalance(mergedList)) {
                    mergedList = mergeMessages(dbFiltered, mergedList)
                }
            }

            // === 第四阶段：恢复 _cache 中的停止状态 ===
            // 条件：① _cache AI 有停止标记  ② 其前一条 USER 内容在合并结果中存在
            if (dbFiltered.isNotEmpty() && mergedList.isNotEmpty()) {
                mergedList = mergedList.toMutableList()
                // Phase four reapplies stopped cache replies: for each stopped or 已取消 cache AI,
                // the first AI after the last merged USER with the same prompt text is overwritten
                // with the cache text and marked stopped.
                for (ci in dbFiltered.indices) {
                    val cmsg = dbFiltered[ci]
                    if (cmsg.type != MessageType.AI) continue
                    if (!cmsg.isUserStopped && cmsg.content != "已取消") continue
                    // 找前一条 USER
                    val lastUser = dbFiltered.subList(0, ci).findLast { it.type == MessageType.USER } ?: continue
                    for (mi in mergedList.indices.reversed()) {
                        if (mergedList[mi].type == MessageType.USER && mergedList[mi].content == lastUser.content) {
                            // 找到 USER 后的第一条 AI
                            val aiIdx = ((mi + 1) until mergedList.size).firstOrNull { mergedList[it].type == MessageType.AI } ?: break
                            mergedList[aiIdx] = mergedList[aiIdx].copy(
                                content = cmsg.content,
                                isUserStopped = true
                            )
                            // Only the latest matching USER is updated for each cache AI, so
                            // repeated prompts with the same text affect only the newest turn.
                            break
                        }
                    }
                }
            }

            // === 第五阶段：_cache AI 与合并结果的前缀校验 ===
            // 若合并结果中 _cache 最后一条 USER 之后的 AI 以 _cache AI 为前缀且更长，
            // 则以 _cache 版内容为准并标记为停止。
            val lastUserIndex = dbFiltered.indexOfLast { it.type == MessageType.USER }
            // lastUserIndex is -1 when the cache has no USER; lastUser is then null and phase five
            // is skipped.
            val lastUser = dbFiltered.getOrNull(lastUserIndex)
            // This is the cache message right after lastUser (dbFiltered is sorted). The step only
            // runs when that message is a non-empty AI
            // reply that is neither stopped nor the "已取消" placeholder.
            val firstMsgAfterUser = dbFiltered.getOrNull(lastUserIndex + 1)
            if (lastUser != null && firstMsgAfterUser?.type == MessageType.AI
                && firstMsgAfterUser.content.isNotEmpty() && !firstMsgAfterUser.isUserStopped
                && firstMsgAfterUser.content != "已取消") {
                // Searches the merged list from the end for the last USER with that prompt text,
                // then takes the first AI after it.
                val mi = ((mergedList.size - 1) downTo 0).firstOrNull {
                    mergedList[it].type == MessageType.USER && mergedList[it].content == lastUser.content
                }
                if (mi != null) {
                    val aIdx = ((mi + 1) until mergedList.size).firstOrNull { mergedList[it].type == MessageType.AI }
                    if (aIdx != null) {
                        val ai = mergedList[aIdx]
                        // Truncates only when the cache reply is strictly shorter and a prefix.
                        // For example, cache "Sure, he" against merged "Sure, here it is" gives
                        // "Sure, he" marked stopped; equal or unrelated text is left alone.
                        if (firstMsgAfterUser.content.length < ai.content.length
                            && ai.content.startsWith(firstMsgAfterUser.content)) {
                            // _cache 版是合并结果的前缀 → 截回 _cache 版
                            mergedList[aIdx] = ai.copy(
                                content = firstMsgAfterUser.content,
                                isUserStopped = true
                            )
                        }
                    }
                }
            }

            return mergedList
        }
    }

}
