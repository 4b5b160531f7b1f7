/*
 * Implements AiTranslatorActions for face-to-face, simultaneous and text translation by building
 * request objects, running them through NetworkHelper and passing results to ResultCallback
 * instances. The two session-history lists and the language dictionary are mapped inline, while
 * the other calls hand the raw response to a typed callback from app.ai through the execute
 * helper. Session visibility follows the server's isDel flag: the list fetches keep only rows
 * where it is null or 0, and rename, save and simultaneous delete send 0 or 1 through update
 * endpoints. resolveLocalPath turns a file name into a URL, a cached path or a new download into
 * the app cache directory. The download bookkeeping it uses, localFilePaths and pendingDownloads,
 * lives in the companion object and is shared by every instance.
 */
package com.selbedex.crabapple.ai.repository

import app.ai.AiTranslatorActions
import app.ai.FaceBooleanCallback
import app.ai.FaceHistoryCallback
import app.ai.FaceHistoryDetailCallback
import app.ai.FaceHistoryUpdateCallback
import app.ai.FaceHistoryListCallback
import app.ai.FaceHistoryPageCallback
import app.ai.FaceToFaceHistoryCallback
import app.ai.SegmentPageCallback
import app.ai.SimultaneousBooleanCallback
import app.ai.SimultaneousHistoryCallback
import app.ai.SimultaneousHistoryReloadCallback
import app.ai.SimultaneousHistoryDetailCallback
import app.ai.SimultaneousListCallback
import app.ai.TextHistoryCallback
import app.ai.TextTranslationCallback
import app.ai.TranslationHistoryCallback
import app.ai.TranslationResultCallback
import app.ai.TranslatorDownloadListener
import app.login.network.ResultCallback
import com.selbedex.crabapple.MyApplication
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.ai.model.FaceHistoryDetail
import com.selbedex.crabapple.ai.model.FaceHistoryDetailPage
import com.selbedex.crabapple.ai.model.FaceHistoryItem
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import com.selbedex.crabapple.ai.model.SimultaneousSegmentPageResult
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem
import com.selbedex.crabapple.ai.model.TextTranslationResult
import com.selbedex.crabapple.ai.model.TransLangItem
import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDTO
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDelRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDetailRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeListRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeUpdateRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateSegmentListRequest
import com.selbedex.crabapple.api.AIApiService.TextTranslationDeleteRequest
import com.selbedex.crabapple.api.AIApiService.TextTranslationListRequest
import com.selbedex.crabapple.api.AIApiService.TextTranslationRequest
import com.selbedex.crabapple.api.AIApiService.TransLangDictDTO
import com.selbedex.crabapple.api.AIApiService.TransLangDictQueryRequest
import com.selbedex.crabapple.api.AIApiService.TranslateModeDTO
import com.selbedex.crabapple.api.AIApiService.TranslateModeDetailRequest
import com.selbedex.crabapple.api.AIApiService.TranslateModeListRequest
import com.selbedex.crabapple.api.AIApiService.TranslateModeUpdateBySessionIdRequest
import com.selbedex.crabapple.api.AIApiService.TranslateSegmentOrderListRequest
import com.selbedex.crabapple.api.AIApiService.TranslateSegmentSkipListRequest
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.network.cache.extractData
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.DownloadTask
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import com.zchu.rxcache.stategy.IStrategy
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import user.session.UserSession

/**
 * Holds no instance fields, so separate instances differ only in the `this` they pass to
 * callbacks.
 */
class AiTranslatorRepositoryImpl : AiTranslatorActions {
    /**
     * Fetches one page of face-to-face sessions and maps each DTO to a FaceHistoryItem before
     * calling back, so callers never see server DTOs.
     */
    override fun fetchFaceHistory(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<List<FaceHistoryItem>>
    ) {
        val request = FaceToFaceTranslateModeListRequest(
            pageNo = pageNum,
            pageSize = pageSize
        )

        NetworkHelper.executeRequest(
            getApiService().getFaceToFaceTranslateModeList(request),
            object : NetworkHelper.NetworkCallback<CommonPageListResult<FaceToFaceTranslateModeDTO>> {
                override fun onSuccess(data: CommonPageListResult<FaceToFaceTranslateModeDTO>) {
                    // A null page or a null list becomes an empty list, so callback.onSuccess
                    // always receives a list and never null.
                    val result = data as CommonPageListResult<FaceToFaceTranslateModeDTO>?
                    val safeList = result?.list.orEmpty()
                        .filter { dto -> dto.isDel == null || dto.isDel == 0 }
                    // Rows without a sessionId are dropped because the item needs one. A missing
                    // id becomes 0, and a whitespace-only title becomes an empty string.
                    val mappedList = safeList.mapNotNull { dto ->
                        val sessionId = dto.sessionId ?: return@mapNotNull null
                        FaceHistoryItem(
                            id = dto.id ?: 0L,
                            langPair = LanguageMapper.toBadgeString(dto.language),
                            sessionId = sessionId,
                            content = dto.title.orEmpty().ifBlank { "" },
                            meta = buildMetaText(dto.createTime, dto.duration)
                        )
                    }
                    callback.onSuccess(mappedList)
                }

                // Arguments are reordered to ResultCallback's (code, message) order, and
                // isCacheData is not passed on.
                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            })
    }

    /**
     * Same flow as fetchFaceHistory, but for simultaneous-translation sessions, whose DTO carries
     * a summary as well as a title.
     */
    override fun fetchSimultaneousHistory(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<List<SimultaneousHistoryItem>>
    ) {
        val request = TranslateModeListRequest(
            pageNo = pageNum,
            pageSize = pageSize
        )

        NetworkHelper.executeRequest(
            getApiService().getTranslateModeList(request),
            object : NetworkHelper.NetworkCallback<CommonPageListResult<TranslateModeDTO>> {
                override fun onSuccess(data: CommonPageListResult<TranslateModeDTO>) {
                    val result = data as CommonPageListResult<TranslateModeDTO>?
                    val safeList = result?.list.orEmpty()
                        .filter { dto -> dto.isDel == null || dto.isDel == 0 }
                    // Both null and blank session ids drop the row, which is stricter than the
                    // face-to-face mapping, where only null does.
                    val mappedList = safeList.mapNotNull { dto ->
                        val sessionId = dto.sessionId?.takeIf { value -> value.isNotBlank() } ?: return@mapNotNull null
                        // Without a server id, a non-negative id is derived from the session id:
                        // masking with Long.MAX_VALUE clears the sign bit, so a hashCode of -1
                        // gives 9223372036854775807 and 42 stays 42. Content falls back from title
                        // to summaryContent to an empty string, so a title of "  " with summary
                        // "abc" gives "abc".
                        SimultaneousHistoryItem(
                            id = dto.id ?: (sessionId.hashCode().toLong() and Long.MAX_VALUE),
                            sessionId = sessionId,
                            content = dto.title.orEmpty()
                                .ifBlank { dto.summaryContent.orEmpty() }
                                .ifBlank { "" },
                            meta = buildMetaText(dto.createTime, dto.duration),
                            langPair = LanguageMapper.toBadgeString(dto.language)
                        )
                    }
                    callback.onSuccess(mappedList)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            })
    }

    /**
     * Loads the whole language dictionary for one type in a single page, with RxCache placed in
     * front of the network call.
     */
    override fun fetchTransLangs(
        langType: Int,
        callback: ResultCallback<List<TransLangItem>>
    ) {
        // Page 1 with Int.MAX_VALUE as page size asks for every entry at once, so no paging loop
        // is needed.
        val request = TransLangDictQueryRequest(pageNo = 1, pageSize = Int.MAX_VALUE, type = langType)
        val observable = getApiService().queryTransLangDict(request)
        // The key is built from the request fields: for type 2 it is "1_2147483647_2".
        val cacheKey = "${request.pageNo}_${request.pageSize}_${request.type}"
        // Served from the per-user cache first, then refreshed from the server
        val strategy: IStrategy = CacheStrategy.cacheAndRemote()
        // Prefixing the user id keeps each user's cached dictionary separate, giving for example
        // "<userId>_1_2147483647_2".
        val userCacheKey = "${UserSession.getUserId()}_$cacheKey"
        // The Gson TypeToken keeps the full generic response type, which type erasure would
        // otherwise lose, so the cache can deserialize stored entries back into
        // ApiResponse<CommonPageListResult<TransLangDictDTO>>.
        val cachedObservable = observable.compose(
            RxCache.getDefault().transformObservable<ApiResponse<CommonPageListResult<TransLangDictDTO>>>(
                userCacheKey,
                object : TypeToken<ApiResponse<CommonPageListResult<TransLangDictDTO>>>() {}.type,
                strategy
            )
        )
        NetworkHelper.executeRequest(
            cachedObservable.extractData(),
            object : NetworkHelper.NetworkCallback<CommonPageListResult<TransLangDictDTO>> {
                override fun onSuccess(data: CommonPageListResult<TransLangDictDTO>) {
                    val result = data as CommonPageListResult<TransLangDictDTO>?
                    val safeList = result?.list.orEmpty()
                        .filter { dto -> dto.isShow == null || dto.isShow == 1 }
                    // Only entries whose isShow is null or 1 survive the filter. Entries with a
                    // null or blank Chinese name are skipped, and a missing langCode becomes an
                    // empty string.
                    val mappedList = safeList.mapNotNull { dto ->
                        val langCn = dto.langCn?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        TransLangItem(
                            name = langCn,
                            code = dto.langCode.orEmpty()
                        )
                    }
                    callback.onSuccess(mappedList)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            })
    }

    /**
     * Loads one page of segments for a face-to-face session. FaceHistoryPageCallback receives the
     * page number and size along with the caller's callback.
     */
    override fun fetchFaceSegmentPage(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<FaceHistoryDetailPage>,
        sessionId: String
    ) {
        // A blank id fails at once with ERROR_CODE_EMPTY_PARAM (-1) and sends no request.
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateSegmentListRequest(
            pageNo = pageNum,
            pageSize = pageSize,
            sessionId = sessionId
        )

        execute(
            getApiService().getFaceToFaceTranslateSegmentList(request),
            FaceHistoryPageCallback(pageNum, pageSize, callback, this)
        )
    }

    /**
     * Loads an ordered page of segments for a simultaneous session. Unlike the face-to-face
     * variant, the session id is not checked here.
     */
    override fun fetchSimultaneousSegmentPage(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<SimultaneousSegmentPageResult>,
        sessionId: String
    ) {
        // The constructor is called with positional arguments, so their order must stay sessionId,
        // page number, page size.
        val request = TranslateSegmentOrderListRequest(sessionId, pageNum, pageSize)
        execute(getApiService().getTranslateSegmentOrderList(request), SegmentPageCallback(callback, this, pageSize))
    }

    /**
     * Sends text for translation. TranslationResultCallback receives the original text and both
     * language codes along with the repository and the caller's callback.
     */
    override fun translateText(
        sourceText: String,
        sourceLanguage: String,
        targetLanguage: String,
        callback: ResultCallback<TextTranslationResult>
    ) {
        val request = TextTranslationRequest(
            text = sourceText,
            fromLanguage = sourceLanguage,
            toLanguage = targetLanguage
        )
        execute(
            getApiService().translateText(request),
            TranslationResultCallback(this, sourceText, sourceLanguage, targetLanguage, callback)
        )
    }

    /**
     * Fetches one page of text-translation history. Mapping and delivery are left to
     * TranslationHistoryCallback.
     */
    override fun fetchTextHistory(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<List<TextTranslationHistoryItem>>
    ) {
        val request = TextTranslationListRequest(
            pageNo = pageNum,
            pageSize = pageSize
        )
        execute(getApiService().getTextTranslationList(request), TranslationHistoryCallback(this, callback))
    }

    /**
     * Pages translated segments that come after segmentId. It shares its request shape and
     * callback with fetchSourceSegmentsAfter, and only the endpoint differs.
     */
    override fun fetchTranslatedSegmentsAfter(
        sessionId: String,
        segmentId: Long,
        pageSize: Int,
        callback: ResultCallback<SimultaneousSegmentPageResult>
    ) {
        val request = TranslateSegmentSkipListRequest(sessionId, segmentId, pageSize)
        execute(getApiService().getTranslateSegmentTransSkipList(request), SegmentPageCallback(callback, this, pageSize))
    }

    /**
     * The source-text counterpart of fetchTranslatedSegmentsAfter, using the same skip request on
     * the source endpoint.
     */
    override fun fetchSourceSegmentsAfter(
        sessionId: String,
        segmentId: Long,
        pageSize: Int,
        callback: ResultCallback<SimultaneousSegmentPageResult>
    ) {
        val request = TranslateSegmentSkipListRequest(sessionId, segmentId, pageSize)
        execute(getApiService().getTranslateSegmentSourceSkipList(request), SegmentPageCallback(callback, this, pageSize))
    }

    /**
     * Deletes a face-to-face session through the dedicated delete endpoint, which takes a list, so
     * the single id is wrapped with listOf.
     */
    override fun deleteFaceSession(
        callback: ResultCallback<List<FaceHistoryItem>>,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateModeDelRequest(
            sessionIds = listOf(sessionId)
        )
        execute(getApiService().delFaceToFaceTranslateMode(request), FaceHistoryCallback(this, callback))
    }

    /**
     * Renaming also sends isDel = 0, so the renamed session is marked active and stays visible to
     * fetchSimultaneousHistory.
     */
    override fun renameSimultaneousSession(
        callback: ResultCallback<List<SimultaneousHistoryItem>>,
        sessionId: String,
        sessionName: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = TranslateModeUpdateBySessionIdRequest(
            sessionId = sessionId,
            title = sessionName,
            isDel = 0
        )
        execute(getApiService().updateTranslateModeBySessionId(request), SimultaneousHistoryReloadCallback(this, callback))
    }

    /**
     * Face-to-face rename, which also sends isDel = 0 with the new title.
     */
    override fun renameFaceSession(
        callback: ResultCallback<List<FaceHistoryItem>>,
        sessionId: String,
        sessionName: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateModeUpdateRequest(
            sessionId = sessionId,
            isDel = 0,
            title = sessionName
        )
        execute(getApiService().updateFaceToFaceTranslateMode(request), FaceHistoryListCallback(this, callback))
    }

    /**
     * Deleting a simultaneous session uses the update endpoint with isDel = 1, a soft delete that
     * the history fetch then filters out.
     */
    override fun deleteSimultaneousSession(
        callback: ResultCallback<List<SimultaneousHistoryItem>>,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = TranslateModeUpdateBySessionIdRequest(
            sessionId = sessionId,
            isDel = 1
        )
        execute(getApiService().updateTranslateModeBySessionId(request), SimultaneousListCallback(callback))
    }

    /**
     * Clears every face-to-face session, and FaceBooleanCallback reports the outcome as a Boolean.
     */
    override fun deleteAllFaceSessions(
        callback: ResultCallback<Boolean>
    ) {
        execute(getApiService().delAllFaceToFaceTranslateMode(), FaceBooleanCallback(callback))
    }

    /**
     * Activates or deactivates a face-to-face session through its isDel flag, and hands the given
     * detail object to the callback.
     */
    override fun saveFaceSession(
        needActivate: Boolean,
        detail: FaceHistoryDetail,
        callback: ResultCallback<FaceHistoryDetail>
    ) {
        val targetSessionId = detail.sessionId
        // A null or blank sessionId ends the call here, with no request and no callback
        // invocation.
        if (targetSessionId.isNullOrBlank()) {
            return
        }

        // needActivate true sends isDel 0, which the history list shows, and false sends 1, which
        // it hides.
        val request = FaceToFaceTranslateModeUpdateRequest(
            sessionId = targetSessionId,
            isDel = if (needActivate) 0 else 1
        )
        execute(getApiService().updateFaceToFaceTranslateMode(request), FaceHistoryUpdateCallback(callback, detail))
    }

    /**
     * Clears every simultaneous session through deleteAllTranslateMode.
     */
    override fun deleteAllSimultaneousSessions(
        callback: ResultCallback<Boolean>
    ) {
        execute(getApiService().deleteAllTranslateMode(), SimultaneousBooleanCallback(callback))
    }

    /**
     * Clears all text-translation history, and TextHistoryCallback delivers the resulting list.
     */
    override fun deleteAllTextTranslations(
        callback: ResultCallback<List<TextTranslationHistoryItem>>
    ) {
        execute(getApiService().delAllTextTranslation(), TextHistoryCallback(callback))
    }

    /**
     * Deletes a single text-translation record by its numeric id.
     */
    override fun deleteTextTranslation(
        historyId: Long,
        callback: ResultCallback<List<TextTranslationHistoryItem>>
    ) {
        val deleteRequest = TextTranslationDeleteRequest(id = historyId)
        execute(getApiService().deleteTextTranslation(deleteRequest), TextTranslationCallback(callback))
    }

    /**
     * Simultaneous counterpart of saveFaceSession, with the same isDel mapping and the same silent
     * return on a missing session id.
     */
    override fun saveSimultaneousSession(
        needActivate: Boolean,
        detail: SimultaneousHistoryDetail,
        callback: ResultCallback<SimultaneousHistoryDetail>
    ) {
        val targetSessionId = detail.sessionId
        if (targetSessionId.isNullOrBlank()) {
            return
        }

        val request = TranslateModeUpdateBySessionIdRequest(
            sessionId = targetSessionId,
            isDel = if (needActivate) 0 else 1
        )
        execute(getApiService().updateTranslateModeBySessionId(request), SimultaneousHistoryDetailCallback(callback, detail))
    }

    /**
     * Loads the detail of one simultaneous session after checking that the id is not blank.
     */
    override fun showSimultaneousDetail(
        callback: ResultCallback<SimultaneousHistoryDetail>,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = TranslateModeDetailRequest(
            sessionId = sessionId
        )
        execute(getApiService().getTranslateModeDetail(request), SimultaneousHistoryCallback(this, callback))
    }

    /**
     * Loads the detail of one face-to-face session after the same blank-id check.
     */
    override fun showFaceSession(
        callback: ResultCallback<FaceHistoryDetail>,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateModeDetailRequest(
            sessionId = sessionId
        )
        // FaceToFaceHistoryCallback is the callback registered with the request, and
        // FaceHistoryDetailCallback is passed into it.
        execute(
            getApiService().getFaceToFaceTranslateModeDetail(request),
            FaceToFaceHistoryCallback(FaceHistoryDetailCallback(this, callback))
        )
    }

    /**
     * Joins the formatted time and duration when both are present, otherwise returns whichever one
     * is not blank. Two empty parts give an empty string.
     */
    private fun buildMetaText(createTime: String?, duration: Int?): String {
        val formattedTime = formatDateTime(createTime)
        val formattedDuration = formatDuration(duration)
        return when {
            formattedTime.isNotBlank() && formattedDuration.isNotBlank() -> {
                formattedTime + "" + formattedDuration
            }
            formattedTime.isNotBlank() -> {
                formattedTime
            }
            else -> {
                formattedDuration
            }
        }
    }

    /**
     * A null, zero or negative duration gives an empty string, so buildMetaText then shows the
     * time alone.
     */
    private fun formatDuration(durationSeconds: Int?): String {
        val totalSeconds = durationSeconds ?: 0
        if (totalSeconds <= 0) {
            return ""
        }

        // Seconds are split into whole units: 3725 gives 1 hour, 2 minutes and 5 seconds.
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // The largest non-zero unit picks the branch, so 3725 takes the hours branch, 125 the
        // minutes branch and 45 the seconds-only branch.
        return when {
            hours > 0 -> {
                String.format(Locale.getDefault(), "", hours, minutes, seconds)
            }
            minutes > 0 -> {
                String.format(Locale.getDefault(), "", minutes, seconds)
            }
            else -> {
                "" + seconds
            }
        }
    }

    /**
     * The service is looked up from NetworkClient on every call, and no reference is kept in this
     * class.
     */
    private fun getApiService(): AIApiService =
        NetworkClient.getService(AIApiService::class.java)

    /** Hands a request to one of the typed Java callbacks, whose generic type is erased. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> execute(observable: Observable<ApiResponse<T>>, callback: NetworkHelper.NetworkCallback<*>) {
        // The cast is not checked at runtime here, so each callback must accept the payload type T
        // of its observable, or the mismatch only shows up when data is delivered.
        NetworkHelper.executeRequest(observable, callback as NetworkHelper.NetworkCallback<T>)
    }

    /**
     * Comparing canonical paths resolves ".." segments and symbolic links before the prefix test.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        // The trailing separator stops a sibling such as "/cache2/x" from matching base "/cache".
        // The base directory itself does not pass either.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Resolves a media file name in a fixed order: blank input, remote URL, remembered path, file
     * already in the cache, download in progress, and finally a new download.
     */
    fun resolveLocalPath(
        callback: ResultCallback<String?>,
        fileName: String?
    ) {
        val normalizedFileName = fileName?.trim().orEmpty()
        if (normalizedFileName.isBlank()) {
            callback.onSuccess(null)
            return
        }
        // Names that already start with http, in any letter case, are treated as URLs and returned
        // unchanged.
        if (normalizedFileName.startsWith("http", ignoreCase = true)) {
            callback.onSuccess(normalizedFileName)
            return
        }

        val resultCallback = StringResultCallback(callback)

        // A remembered path is used only if it is not blank and the file still exists, so files
        // removed from disk fall through to the later checks.
        localFilePaths[normalizedFileName]?.takeIf { it.isNotBlank() && File(it).exists() }?.let {
            resultCallback.onSuccess(it)
            return
        }

        // The external cache is preferred, and the internal cache is used when external storage is
        // unavailable.
        val cacheDir = MyApplication.getInstance().externalCacheDir ?: MyApplication.getInstance().cacheDir
        val localFile = File(cacheDir, normalizedFileName)
        // A name such as "../x" would resolve outside the cache, so it yields null and no file is
        // read or downloaded.
        if (!isInsideDir(cacheDir, localFile)) {
            resultCallback.onSuccess(null)
            return
        }
        // A zero-length file counts as missing. An existing file is remembered in localFilePaths
        // and cleared from pendingDownloads before it is returned.
        if (localFile.exists() && localFile.length() > 0) {
            localFilePaths[normalizedFileName] = localFile.absolutePath
            pendingDownloads.remove(normalizedFileName)
            resultCallback.onSuccess( localFile.absolutePath)
            return
        }

        // While a download for the same name is in flight, a later request returns here, and only
        // the first caller's callback is attached to that download.
        if (pendingDownloads.contains(normalizedFileName)) {
            return
        }
        pendingDownloads.add(normalizedFileName)

        // The file name goes into the query string as it stands, with no URL encoding.
        val downloadUrl =
            NetworkClient.baseUrl + "file/open/v1/file/play?localFileName=$normalizedFileName"
        // The bearer token is added only for a logged-in user. The empty string makes downloadFile
        // skip the header.
        val authorizationHeader = if (UserSession.isLoggedIn()) {
            "Bearer ${UserSession.getToken()}"
        } else {
            ""
        }
        // Starts with a limit of 2 retries, a fresh retry counter and an empty MD5 holder. The
        // listener reuses these across retries of this one file.
        downloadFile(2, this, resultCallback, localFile, downloadUrl, authorizationHeader, normalizedFileName, IntRef(), ObjectRef())
    }

    /**
     * Forwards each success and error unchanged to the wrapped callback, and is the callback type
     * handed to the download path.
     */
    private class StringResultCallback(
        private val resultCallback: ResultCallback<String?>

    ) : ResultCallback<String?> {
        override fun onSuccess(result: String?) {
            resultCallback.onSuccess(result)

        }

        override fun onError(code: Int, message: String?) {
            resultCallback.onError(code, message)
        }
    }

    companion object {
        /**
         * The code reported by any method that rejects a blank session id.
         */
        private const val ERROR_CODE_EMPTY_PARAM = -1

        @JvmField
        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dateFormatter = SimpleDateFormat("", Locale.getDefault())
        val timeFormatter = SimpleDateFormat("", Locale.getDefault())

        /**
         * Maps a normalized file name to the absolute path of its cached copy. Entries are checked
         * for existence before use.
         */
        @JvmField
        val localFilePaths = mutableMapOf<String, String>()

        /**
         * Names whose download has started and not yet been confirmed on disk. It prevents a
         * second download of the same file from being queued.
         */
        @JvmField
        val pendingDownloads = mutableSetOf<String>()

        /**
         * Parses a server timestamp and reformats it for display. Null or blank input gives an
         * empty string.
         */
        @JvmStatic
        fun formatDateTime(value: String?): String {
            val raw = value
            if (raw.isNullOrBlank()) {
                return ""
            }

            // New parsers are created on every call, so no SimpleDateFormat parsing state is
            // shared between callers. Both space- and T-separated timestamps are accepted.
            val userDateParsers = listOf(
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            )
            // The first parser that succeeds wins, and parse failures are turned into null by
            // runCatching instead of being thrown.
            val parsedDate = userDateParsers.firstNotNullOfOrNull { parser ->
                runCatching { parser.parse(raw) }.getOrNull()
            }

            // Text that neither parser accepts is not reformatted: only its first 16 characters
            // are returned.
            return parsedDate?.let(dateFormatter::format) ?: raw.take(16)
        }

        /**
         * Downloads into targetFile with the Authorization header; [TranslatorDownloadListener]
         * checks the x-file-md5 header and calls back here for a retry.
         */
        @JvmStatic
        fun downloadFile(
            maxRetries: Int,
            repository: AiTranslatorRepositoryImpl,
            callback: ResultCallback<*>,
            targetFile: File,
            url: String,
            authorizationHeader: String,
            cacheKey: String,
            retryCounter: IntRef,
            md5Holder: ObjectRef<String>
        ) {
            // targetFile must have a parent directory, because the task is split into a directory
            // and a file name, and a file without one throws here. Turning off pass-if-completed
            // means an earlier completed task for the same file is not treated as done.
            val builder = DownloadTask.Builder(url, targetFile.parentFile!!.absolutePath, targetFile.name)
                .setPassIfAlreadyCompleted(false)
            // A blank header is not added, so logged-out downloads go out without Authorization.
            if (authorizationHeader.isNotBlank()) {
                builder.addHeader("Authorization", authorizationHeader)
            }
            // The listener receives the same retry counter and MD5 holder objects, so each retry
            // it triggers through downloadFile keeps the count and checksum from earlier attempts.
            builder.build().enqueue(
                TranslatorDownloadListener(
                    maxRetries, repository, callback, targetFile, cacheKey, url, authorizationHeader, retryCounter, md5Holder
                )
            )
        }
    }
}
